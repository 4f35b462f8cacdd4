/*
 * Adware scan results of the daily report.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Wraps one repeated field: each ScanRecord goes out as a separate field-1 entry, and with no
 * records the message is zero bytes long.
 */
public final class ScanCache extends GeneratedMessageLite {
	private static final ScanCache defaultInstance = new ScanCache();

	public static ScanCache getDefaultInstance() {
		return defaultInstance;
	}

	public static ScanCacheBuilder newBuilder() {
		return new ScanCacheBuilder();
	}

	@Override
	public ScanCache getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ScanCacheBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ScanCacheBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	/**
	 * Starts as the shared empty list; ScanCacheBuilder.buildPartial replaces it with a copied
	 * ArrayList.
	 */
	List<ScanRecord> scanRecord = Collections.emptyList();

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills memoizedSize before writing; the result is not used here.
		getSerializedSize();
		for (ScanRecord item : scanRecord) {
			output.writeMessage(1, item);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Two records of 10 and 200 bytes cost 1+1+10 and 1+2+200, 215 in all, since a length of
		// 200 needs a two-byte varint.
		for (ScanRecord item : scanRecord) {
			size += CodedOutputStream.computeMessageSize(1, item);
		}
		memoizedSize = size;
		return size;
	}
}
