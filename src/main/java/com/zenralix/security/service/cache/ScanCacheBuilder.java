/*
 * Builder of ScanCache: setters mark a field present; mergeFrom reads the fields that
 * ScanCache.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects scan records in an ArrayList owned by this builder; bitField stays 0 because the only
 * field is a list.
 */
public final class ScanCacheBuilder extends MessageBuilder<ScanCache, ScanCacheBuilder> {
	private int bitField;
	private List<ScanRecord> scanRecord = new ArrayList<ScanRecord>();

	ScanCacheBuilder() {
	}

	@Override
	public ScanCache buildPartial() {
		ScanCache message = new ScanCache();
		message.bitField = bitField;
		// The copy keeps records added later out of a ScanCache already built.
		message.scanRecord = new ArrayList<ScanRecord>(scanRecord);
		return message;
	}

	@Override
	public ScanCache getDefaultInstanceForType() {
		return ScanCache.getDefaultInstance();
	}

	@Override
	public ScanCacheBuilder clear() {
		bitField = 0;
		scanRecord.clear();
		return this;
	}

	public ScanCacheBuilder mergeFrom(ScanCache other) {
		// Appends rather than replaces, so merging the same cache twice holds each record twice.
		scanRecord.addAll(other.scanRecord);
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// 10 is field 1 length-delimited; each occurrence is parsed by a fresh ScanRecordBuilder
		// and appended in stream order. Other tags return false.
		switch (tag) {
		case 10:
			ScanRecordBuilder scanRecordBuilder = ScanRecord.newBuilder();
			input.readMessage(scanRecordBuilder, extensionRegistry);
			scanRecord.add(scanRecordBuilder.buildPartial());
			return true;
		default:
			return false;
		}
	}

	public ScanCacheBuilder addScanRecord(ScanRecord value) {
		scanRecord.add(value);
		return this;
	}

	/**
	 * Stores the message that value.build() returns at the time of the call.
	 */
	public ScanCacheBuilder addScanRecord(ScanRecordBuilder value) {
		scanRecord.add(value.build());
		return this;
	}

}
