/*
 * One day's package report (<files>/inf/NNNNNNNN.inf).
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.o;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ReportInfo extends h {
	private static final ReportInfo defaultInstance = new ReportInfo();

	public static ReportInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ReportInfoBuilder newBuilder() {
		return new ReportInfoBuilder();
	}

	public ReportInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String deviceId = "";
	long day = 0L;
	List<PackageRecord> packageRecord = Collections.emptyList();
	List<PermissionRecord> permissionRecord = Collections.emptyList();
	List<RuleRecord> ruleRecord = Collections.emptyList();
	TextDatabase textDatabase = TextDatabase.getDefaultInstance();
	ScanCache scanCache = ScanCache.getDefaultInstance();

	public boolean hasDeviceId() {
		return (bitField & 1) != 0;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public boolean hasDay() {
		return (bitField & 2) != 0;
	}

	public long getDay() {
		return day;
	}

	public int getPackageRecordCount() {
		return packageRecord.size();
	}

	public PackageRecord getPackageRecord(int index) {
		return packageRecord.get(index);
	}

	public int getPermissionRecordCount() {
		return permissionRecord.size();
	}

	public PermissionRecord getPermissionRecord(int index) {
		return permissionRecord.get(index);
	}

	public int getRuleRecordCount() {
		return ruleRecord.size();
	}

	public RuleRecord getRuleRecord(int index) {
		return ruleRecord.get(index);
	}

	public boolean hasTextDatabase() {
		return (bitField & 4) != 0;
	}

	public TextDatabase getTextDatabase() {
		return textDatabase;
	}

	public boolean hasScanCache() {
		return (bitField & 8) != 0;
	}

	public ScanCache getScanCache() {
		return scanCache;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(deviceId));
		}
		if ((bitField & 2) != 0) {
			output.a(2, day);
		}
		for (PackageRecord item : packageRecord) {
			output.a(3, (o) item);
		}
		for (PermissionRecord item : permissionRecord) {
			output.a(4, (o) item);
		}
		for (RuleRecord item : ruleRecord) {
			output.a(5, (o) item);
		}
		if ((bitField & 4) != 0) {
			output.a(6, (o) textDatabase);
		}
		if ((bitField & 8) != 0) {
			output.a(7, (o) scanCache);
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
			size += e.b(1, c.a(deviceId));
		}
		if ((bitField & 2) != 0) {
			size += e.b(2, day);
		}
		for (PackageRecord item : packageRecord) {
			size += e.b(3, (o) item);
		}
		for (PermissionRecord item : permissionRecord) {
			size += e.b(4, (o) item);
		}
		for (RuleRecord item : ruleRecord) {
			size += e.b(5, (o) item);
		}
		if ((bitField & 4) != 0) {
			size += e.b(6, (o) textDatabase);
		}
		if ((bitField & 8) != 0) {
			size += e.b(7, (o) scanCache);
		}
		memoizedSize = size;
		return size;
	}
}
