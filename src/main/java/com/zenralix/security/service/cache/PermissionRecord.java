/*
 * A permission seen in the daily report, tied to a package by its index.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * Four optional fields carry presence bits 1 permission, 2 flags, 4 packageIndex and 8 value.
 * packageIndex is a plain int with no range check here, so whatever index is set is written
 * unchanged.
 */
public final class PermissionRecord extends GeneratedMessageLite {
	private static final PermissionRecord defaultInstance = new PermissionRecord();

	public static PermissionRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static PermissionRecordBuilder newBuilder() {
		return new PermissionRecordBuilder();
	}

	@Override
	public PermissionRecord getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public PermissionRecordBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public PermissionRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * A size of -1 means not yet computed; once cached it is never reset, so the fields must not
	 * change after sizing.
	 */
	private int memoizedSize = -1;
	int bitField;
	String permission = "";
	int flags = 0;
	int packageIndex = 0;
	String value = "";

	public boolean hasPermission() {
		return (bitField & 1) != 0;
	}

	public String getPermission() {
		return permission;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasPackageIndex() {
		return (bitField & 4) != 0;
	}

	public int getPackageIndex() {
		return packageIndex;
	}

	public boolean hasValue() {
		return (bitField & 8) != 0;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache first, then writes the present fields in field-number order,
		// matching getSerializedSize.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeBytes(1, ByteString.copyFromUtf8(permission));
		}
		if ((bitField & 2) != 0) {
			output.writeInt32(2, flags);
		}
		if ((bitField & 4) != 0) {
			// With its bit set, packageIndex 0 still costs two bytes, the tag 24 and the value;
			// with the bit clear nothing is written.
			output.writeInt32(3, packageIndex);
		}
		if ((bitField & 8) != 0) {
			output.writeBytes(4, ByteString.copyFromUtf8(value));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Each term covers one field's tag and encoded value, and a field is counted only when its
		// bit is set, exactly as writeTo writes it.
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(permission));
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeInt32Size(2, flags);
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeInt32Size(3, packageIndex);
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeBytesSize(4, ByteString.copyFromUtf8(value));
		}
		memoizedSize = size;
		return size;
	}
}
