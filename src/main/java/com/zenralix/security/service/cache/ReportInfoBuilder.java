/*
 * Builder of ReportInfo: setters mark a field present; mergeFrom reads the fields that
 * ReportInfo.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates a ReportInfo; the three record lists are ArrayLists owned by this builder, so
 * index-based insert, set and remove calls change them in place until buildPartial copies them
 * out.
 */
public final class ReportInfoBuilder extends MessageBuilder<ReportInfo, ReportInfoBuilder> {
	/**
	 * Same bit layout as ReportInfo: 1 deviceId, 2 day, 4 textDatabase, 8 scanCache.
	 */
	private int bitField;
	private String deviceId = "";
	private long day = 0L;
	private List<PackageRecord> packageRecord = new ArrayList<PackageRecord>();
	private List<PermissionRecord> permissionRecord = new ArrayList<PermissionRecord>();
	private List<RuleRecord> ruleRecord = new ArrayList<RuleRecord>();
	private TextDatabase textDatabase = TextDatabase.getDefaultInstance();
	private ScanCache scanCache = ScanCache.getDefaultInstance();

	ReportInfoBuilder() {
	}

	@Override
	public ReportInfo buildPartial() {
		ReportInfo message = new ReportInfo();
		message.bitField = bitField;
		message.deviceId = deviceId;
		message.day = day;
		// Lists are copied so the built message does not change when this builder is edited or
		// cleared later; the record objects themselves are shared.
		message.packageRecord = new ArrayList<PackageRecord>(packageRecord);
		message.permissionRecord = new ArrayList<PermissionRecord>(permissionRecord);
		message.ruleRecord = new ArrayList<RuleRecord>(ruleRecord);
		message.textDatabase = textDatabase;
		message.scanCache = scanCache;
		return message;
	}

	@Override
	public ReportInfo getDefaultInstanceForType() {
		return ReportInfo.getDefaultInstance();
	}

	@Override
	public ReportInfoBuilder clear() {
		// Clearing the bits makes every has method false; the lists are emptied in place rather
		// than replaced.
		bitField = 0;
		deviceId = "";
		day = 0L;
		packageRecord.clear();
		permissionRecord.clear();
		ruleRecord.clear();
		textDatabase = TextDatabase.getDefaultInstance();
		scanCache = ScanCache.getDefaultInstance();
		return this;
	}

	/**
	 * Present scalars and nested messages in other overwrite these; record lists are appended with
	 * duplicates kept, so merging the same report twice doubles every record.
	 */
	public ReportInfoBuilder mergeFrom(ReportInfo other) {
		if (other.hasDeviceId()) {
			setDeviceId(other.deviceId);
		}
		if (other.hasDay()) {
			setDay(other.day);
		}
		packageRecord.addAll(other.packageRecord);
		permissionRecord.addAll(other.permissionRecord);
		ruleRecord.addAll(other.ruleRecord);
		// textDatabase and scanCache are replaced whole, not merged field by field.
		if (other.hasTextDatabase()) {
			setTextDatabase(other.textDatabase);
		}
		if (other.hasScanCache()) {
			setScanCache(other.scanCache);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tag = field number * 8 + wire type: 10 is field 1 length-delimited (deviceId), 16 is
		// field 2 varint (day), and 26, 34, 42, 50 and 58 are fields 3 to 7 length-delimited. Any
		// other tag returns false.
		switch (tag) {
		case 10:
			// Decoded as UTF-8, matching copyFromUtf8 in ReportInfo.writeTo.
			setDeviceId(input.readBytes().toStringUtf8());
			return true;
		case 16:
			setDay(input.readInt64());
			return true;
		case 26:
			// Each tag-26 entry is parsed into a fresh builder and appended, so records keep their
			// stream order.
			PackageRecordBuilder packageRecordBuilder = PackageRecord.newBuilder();
			input.readMessage(packageRecordBuilder, extensionRegistry);
			packageRecord.add(packageRecordBuilder.buildPartial());
			return true;
		case 34:
			PermissionRecordBuilder permissionRecordBuilder = PermissionRecord.newBuilder();
			input.readMessage(permissionRecordBuilder, extensionRegistry);
			permissionRecord.add(permissionRecordBuilder.buildPartial());
			return true;
		case 42:
			RuleRecordBuilder ruleRecordBuilder = RuleRecord.newBuilder();
			input.readMessage(ruleRecordBuilder, extensionRegistry);
			ruleRecord.add(ruleRecordBuilder.buildPartial());
			return true;
		case 50:
			// A repeated tag 50 replaces the earlier textDatabase instead of merging with it.
			TextDatabaseBuilder textDatabaseBuilder = TextDatabase.newBuilder();
			input.readMessage(textDatabaseBuilder, extensionRegistry);
			setTextDatabase(textDatabaseBuilder.buildPartial());
			return true;
		case 58:
			ScanCacheBuilder scanCacheBuilder = ScanCache.newBuilder();
			input.readMessage(scanCacheBuilder, extensionRegistry);
			setScanCache(scanCacheBuilder.buildPartial());
			return true;
		default:
			return false;
		}
	}

	public boolean hasDeviceId() {
		return (bitField & 1) != 0;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public ReportInfoBuilder setDeviceId(String value) {
		deviceId = value;
		bitField |= 1;
		return this;
	}

	public boolean hasDay() {
		return (bitField & 2) != 0;
	}

	public long getDay() {
		return day;
	}

	public ReportInfoBuilder setDay(long value) {
		day = value;
		bitField |= 2;
		return this;
	}

	public int getPackageRecordCount() {
		return packageRecord.size();
	}

	public PackageRecord getPackageRecord(int index) {
		return packageRecord.get(index);
	}

	public ReportInfoBuilder addPackageRecord(PackageRecord value) {
		packageRecord.add(value);
		return this;
	}

	/**
	 * Stores the message that value.build() returns at the time of the call.
	 */
	public ReportInfoBuilder addPackageRecord(PackageRecordBuilder value) {
		packageRecord.add(value.build());
		return this;
	}

	public ReportInfoBuilder setPackageRecord(int index, PackageRecordBuilder value) {
		// index must lie in 0 to size-1; List.set throws IndexOutOfBoundsException otherwise.
		packageRecord.set(index, value.build());
		return this;
	}

	public ReportInfoBuilder insertPackageRecord(int index, PackageRecordBuilder value) {
		// index may equal size to append; entries at index and after shift up by one.
		packageRecord.add(index, value.build());
		return this;
	}

	/**
	 * Removes by position and shifts later entries down; nothing here adjusts the packageIndex
	 * values that rule records hold.
	 */
	public ReportInfoBuilder removePackageRecord(int index) {
		packageRecord.remove(index);
		return this;
	}

	public int getPermissionRecordCount() {
		return permissionRecord.size();
	}

	public PermissionRecord getPermissionRecord(int index) {
		return permissionRecord.get(index);
	}

	public ReportInfoBuilder insertPermissionRecord(int index, PermissionRecordBuilder value) {
		// Same index rules as insertPackageRecord: 0 to size, later entries shift up.
		permissionRecord.add(index, value.build());
		return this;
	}

	public ReportInfoBuilder removePermissionRecord(int index) {
		permissionRecord.remove(index);
		return this;
	}

	public int getRuleRecordCount() {
		return ruleRecord.size();
	}

	public RuleRecord getRuleRecord(int index) {
		return ruleRecord.get(index);
	}

	public ReportInfoBuilder insertRuleRecord(int index, RuleRecordBuilder value) {
		ruleRecord.add(index, value.build());
		return this;
	}

	public ReportInfoBuilder removeRuleRecord(int index) {
		ruleRecord.remove(index);
		return this;
	}

	public boolean hasTextDatabase() {
		return (bitField & 4) != 0;
	}

	public TextDatabase getTextDatabase() {
		return textDatabase;
	}

	public ReportInfoBuilder setTextDatabase(TextDatabase value) {
		textDatabase = value;
		bitField |= 4;
		return this;
	}

	public boolean hasScanCache() {
		return (bitField & 8) != 0;
	}

	public ScanCache getScanCache() {
		return scanCache;
	}

	public ReportInfoBuilder setScanCache(ScanCache value) {
		scanCache = value;
		bitField |= 8;
		return this;
	}
}
