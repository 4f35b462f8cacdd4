/*
 * Builder of ScanCache: setters mark a field present; a(InputStream) reads the fields that
 * ScanCache.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ScanCacheBuilder extends i<ScanCache, ScanCacheBuilder> {
	private int bitField;
	private List<ScanRecord> scanRecord = new ArrayList<ScanRecord>();

	ScanCacheBuilder() {
	}

	@Override
	public ScanCache g() {
		ScanCache message = new ScanCache();
		message.bitField = bitField;
		message.scanRecord = new ArrayList<ScanRecord>(scanRecord);
		return message;
	}

	@Override
	public ScanCacheBuilder d() {
		bitField = 0;
		scanRecord.clear();
		return this;
	}

	public ScanCacheBuilder mergeFrom(ScanCache other) {
		scanRecord.addAll(other.scanRecord);
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			ScanRecordBuilder scanRecordBuilder = ScanRecord.newBuilder();
			input.readMessage(scanRecordBuilder);
			scanRecord.add(scanRecordBuilder.g());
			return true;
		default:
			return false;
		}
	}

	public ScanCacheBuilder addScanRecord(ScanRecord value) {
		scanRecord.add(value);
		return this;
	}

	public ScanCacheBuilder addScanRecord(ScanRecordBuilder value) {
		scanRecord.add(value.f());
		return this;
	}

}
