/*
 * One day's package report (<files>/inf/NNNNNNNN.inf).
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holds one report. Scalar and nested fields carry a presence bit. The three record lists are
 * empty when absent. textDatabase and scanCache fall back to their default instances until set.
 */
public final class ReportInfo extends GeneratedMessageLite {
	/**
	 * Shared empty instance: its bitField is 0, so every has method is false and it serializes to
	 * zero bytes.
	 */
	private static final ReportInfo defaultInstance = new ReportInfo();

	public static ReportInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ReportInfoBuilder newBuilder() {
		return new ReportInfoBuilder();
	}

	@Override
	public ReportInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ReportInfoBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Returns a fresh builder with this message's records appended to its lists and its present
	 * scalar and nested fields set.
	 */
	public ReportInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * -1 means not yet computed; any real size is 0 or more.
	 */
	private int memoizedSize = -1;
	/**
	 * Bits: 1 deviceId, 2 day, 4 textDatabase, 8 scanCache. ReportInfoBuilder sets these fields
	 * before handing the message out, and the memoized size holds only while they stay unchanged.
	 */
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
	public void writeTo(CodedOutputStream output) throws IOException {
		// Called to fill memoizedSize; the returned value is not used here.
		getSerializedSize();
		// Fields go out in ascending number 1 to 7, the tags 10 to 58 that
		// ReportInfoBuilder.mergeField reads; deviceId is encoded as UTF-8 bytes and decoded there
		// with toStringUtf8.
		if ((bitField & 1) != 0) {
			output.writeBytes(1, ByteString.copyFromUtf8(deviceId));
		}
		if ((bitField & 2) != 0) {
			output.writeInt64(2, day);
		}
		// Each record is written as its own field-3 entry, so an empty list writes nothing.
		for (PackageRecord item : packageRecord) {
			output.writeMessage(3, item);
		}
		for (PermissionRecord item : permissionRecord) {
			output.writeMessage(4, item);
		}
		for (RuleRecord item : ruleRecord) {
			output.writeMessage(5, item);
		}
		if ((bitField & 4) != 0) {
			output.writeMessage(6, textDatabase);
		}
		if ((bitField & 8) != 0) {
			output.writeMessage(7, scanCache);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Each term mirrors one write in writeTo; changing one without the other makes the length
		// prefix an enclosing message writes disagree with the bytes. Example: deviceId "abc"
		// costs 1 tag byte + 1 length byte + 3 bytes = 5.
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(deviceId));
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeInt64Size(2, day);
		}
		for (PackageRecord item : packageRecord) {
			size += CodedOutputStream.computeMessageSize(3, item);
		}
		for (PermissionRecord item : permissionRecord) {
			size += CodedOutputStream.computeMessageSize(4, item);
		}
		for (RuleRecord item : ruleRecord) {
			size += CodedOutputStream.computeMessageSize(5, item);
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeMessageSize(6, textDatabase);
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeMessageSize(7, scanCache);
		}
		memoizedSize = size;
		return size;
	}
}
