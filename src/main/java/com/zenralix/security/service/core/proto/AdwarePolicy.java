/*
 * One app's adware record: its status.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * The message has a single optional enum field 1, the status, whose presence bit is 1. parseFrom
 * and toBuilder both go through AdwarePolicyBuilder.
 */
public final class AdwarePolicy extends GeneratedMessageLite {
	private static final AdwarePolicy defaultInstance = new AdwarePolicy();

	public static AdwarePolicy getDefaultInstance() {
		return defaultInstance;
	}

	public static AdwarePolicyBuilder newBuilder() {
		return new AdwarePolicyBuilder();
	}

	@Override
	public AdwarePolicy getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public AdwarePolicyBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Decoding runs through the builder's mergeField, where an unknown status number becomes
	 * OVERLAYED. The result is built without the initialization check.
	 */
	public static AdwarePolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public AdwarePolicyBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	/**
	 * OVERLAYED (number 0) is also the default. getStatus returns it both when the status is unset
	 * and when it is set to OVERLAYED; hasStatus tells the two apart.
	 */
	AdwareStatus status = AdwareStatus.OVERLAYED;

	public boolean hasStatus() {
		return (bitField & 1) != 0;
	}

	public AdwareStatus getStatus() {
		return status;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((bitField & 1) != 0) {
			// Writes the enum's own number, not its ordinal. For example, BLOCKED is written as 1
			// and WHITELISTED as 2.
			output.writeEnum(1, status.getNumber());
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
			// For example, a WHITELISTED status takes 1 tag byte + 1 varint byte = 2.
			size += CodedOutputStream.computeEnumSize(1, status.getNumber());
		}
		memoizedSize = size;
		return size;
	}
}
