/*
 * Extra text of a cache request.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * Holds one optional string whose presence is bit 1 of bitField; getValue returns the initial
 * value when that bit is clear.
 */
public final class ExtraInfo extends GeneratedMessageLite {
	private static final ExtraInfo defaultInstance = new ExtraInfo();

	public static ExtraInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ExtraInfoBuilder newBuilder() {
		return new ExtraInfoBuilder();
	}

	@Override
	public ExtraInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ExtraInfoBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ExtraInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * A size of -1 means not yet computed; the first result is cached and never reset, so bitField
	 * and value must not change after sizing.
	 */
	private int memoizedSize = -1;
	int bitField;
	String value = "";

	public boolean hasValue() {
		return (bitField & 1) != 0;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Result unused; the call only makes sure memoizedSize is filled before writing.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			// Written as field 1, length-delimited, whenever the bit is set, even for a
			// zero-length string.
			output.writeBytes(1, ByteString.copyFromUtf8(value));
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
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(value));
		}
		memoizedSize = size;
		return size;
	}
}
