/*
 * One day's heartbeat (<files>/inf/NNNNNNNN.hbt): counters, app and device info.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Presence bits are 1 day, 2 appInfo and 4 deviceInfo; counter is a repeated list with no bit and
 * starts as an immutable empty list.
 */
public final class ReportHistory extends GeneratedMessageLite {
	private static final ReportHistory defaultInstance = new ReportHistory();

	public static ReportHistory getDefaultInstance() {
		return defaultInstance;
	}

	public static ReportHistoryBuilder newBuilder() {
		return new ReportHistoryBuilder();
	}

	@Override
	public ReportHistory getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ReportHistoryBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ReportHistoryBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * A size of -1 means not yet computed; the cached size is never reset, so the fields must not
	 * change after sizing.
	 */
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
		// Unboxes the stored Integer; index must lie in 0 to getCounterCount() - 1.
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
	public void writeTo(CodedOutputStream output) throws IOException {
		// Sizing first also sizes appInfo and deviceInfo through computeMessageSize, so their
		// cached sizes are ready for the length prefixes that writeMessage emits.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeInt64(1, day);
		}
		// Counters are written unpacked, one tag per element: counter [5, 7] gives tag 16, 5, tag
		// 16, 7, four bytes in all; an empty list writes nothing.
		for (Integer item : counter) {
			output.writeInt32(2, item);
		}
		if ((bitField & 2) != 0) {
			output.writeMessage(3, appInfo);
		}
		if ((bitField & 4) != 0) {
			output.writeMessage(4, deviceInfo);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeInt64Size(1, day);
		}
		for (Integer item : counter) {
			size += CodedOutputStream.computeInt32Size(2, item);
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeMessageSize(3, appInfo);
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeMessageSize(4, deviceInfo);
		}
		memoizedSize = size;
		return size;
	}
}
