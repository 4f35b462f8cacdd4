/*
 * One app's permission record: levelBits holds a 2-bit level per permission at
 * 2 * numberOfTrailingZeros(bit), flagBits the permission bits the app uses, enabled whether
 * the app is trusted. levels is an optional preset marker that nothing sets.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * The fields are package-private and are filled by PermissionPolicyBuilder.buildPartial. The
 * presence mask uses bit 1 for levelBits, 2 for flagBits, 4 for enabled and 8 for levels, and
 * writeTo and getSerializedSize test the same bits.
 */
public final class PermissionPolicy extends GeneratedMessageLite {
	private static final PermissionPolicy defaultInstance = new PermissionPolicy();

	public static PermissionPolicy getDefaultInstance() {
		return defaultInstance;
	}

	public static PermissionPolicyBuilder newBuilder() {
		return new PermissionPolicyBuilder();
	}

	@Override
	public PermissionPolicy getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public PermissionPolicyBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public static PermissionPolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
		// The result comes from buildPartial with no required-field check. Because isInitialized
		// always returns true, no field is ever required.
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public PermissionPolicyBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * The value -1 means the size is not yet computed. getSerializedSize caches the first result,
	 * so the fields must not change after the size has been asked for.
	 */
	private int memoizedSize = -1;
	int bitField;
	long levelBits = 0L;
	int flagBits = 0;
	boolean enabled = false;
	long levels = 0L;

	public boolean hasLevelBits() {
		return (bitField & 1) != 0;
	}

	public long getLevelBits() {
		return levelBits;
	}

	public boolean hasFlagBits() {
		return (bitField & 2) != 0;
	}

	public int getFlagBits() {
		return flagBits;
	}

	public boolean hasEnabled() {
		return (bitField & 4) != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * levels has a presence test but no getter in this class.
	 */
	public boolean hasLevels() {
		return (bitField & 8) != 0;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// This call fills memoizedSize before any field is written, so the cached size is ready
		// for writeTo.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeInt64(1, levelBits);
		}
		if ((bitField & 2) != 0) {
			output.writeInt32(2, flagBits);
		}
		if ((bitField & 4) != 0) {
			output.writeBool(3, enabled);
		}
		if ((bitField & 8) != 0) {
			output.writeInt64(4, levels);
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
			// Each present field costs one tag byte plus its varint. A present levelBits of 0
			// still costs 2 bytes, while any negative value costs 11.
			size += CodedOutputStream.computeInt64Size(1, levelBits);
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeInt32Size(2, flagBits);
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeBoolSize(3, enabled);
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeInt64Size(4, levels);
		}
		memoizedSize = size;
		return size;
	}
}
