/*
 * One day's heartbeat (<files>/inf/NNNNNNNN.hbt): counters, app and device info.
 */
package com.zenralix.security.service.cache;

import com.a.a.e;
import com.a.a.h;
import com.a.a.o;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ReportHistory extends h {
	private static final ReportHistory defaultInstance = new ReportHistory();

	public static ReportHistory getDefaultInstance() {
		return defaultInstance;
	}

	public static ReportHistoryBuilder newBuilder() {
		return new ReportHistoryBuilder();
	}

	public ReportHistoryBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	long day = 0L;
	List<Integer> counter = Collections.emptyList();
	AppInfo appInfo = AppInfo.getDefaultInstance();
	DeviceInfo deviceInfo = DeviceInfo.getDefaultInstance();

	public boolean hasDay() {
		return (bitField & 1) != 0;
	}

	public long getDay() {
		return day;
	}

	public int getCounterCount() {
		return counter.size();
	}

	public int getCounter(int index) {
		return counter.get(index);
	}

	public boolean hasAppInfo() {
		return (bitField & 2) != 0;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public boolean hasDeviceInfo() {
		return (bitField & 4) != 0;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, day);
		}
		for (Integer item : counter) {
			output.a(2, item);
		}
		if ((bitField & 2) != 0) {
			output.a(3, (o) appInfo);
		}
		if ((bitField & 4) != 0) {
			output.a(4, (o) deviceInfo);
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			size += e.b(1, day);
		}
		for (Integer item : counter) {
			size += e.c(2, item);
		}
		if ((bitField & 2) != 0) {
			size += e.b(3, (o) appInfo);
		}
		if ((bitField & 4) != 0) {
			size += e.b(4, (o) deviceInfo);
		}
		memoizedSize = size;
		return size;
	}
}
