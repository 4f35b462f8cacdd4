/*
 * A package of the daily report, with its flags (32, 8, 256 added, 512 removed) and
 * permission summaries.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * Six optional fields carry presence bits 1 packageName, 2 flags, 4 dangerous, 8 riskDemand, 16
 * riskRequest and 32 permissions. dangerous, riskDemand and riskRequest have no getter here, so
 * PackageRecordBuilder.mergeFrom reads those package-private fields directly.
 */
public final class PackageRecord extends GeneratedMessageLite {
	private static final PackageRecord defaultInstance = new PackageRecord();

	public static PackageRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static PackageRecordBuilder newBuilder() {
		return new PackageRecordBuilder();
	}

	@Override
	public PackageRecord getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public PackageRecordBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public PackageRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * A size of -1 means not yet computed; once cached it is never reset, so the fields must stay
	 * unchanged after the first size call.
	 */
	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	int flags = 0;
	long dangerous = 0L;
	long riskDemand = 0L;
	long riskRequest = 0L;
	long permissions = 0L;

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasDangerous() {
		return (bitField & 4) != 0;
	}

	public boolean hasRiskDemand() {
		return (bitField & 8) != 0;
	}

	public boolean hasRiskRequest() {
		return (bitField & 16) != 0;
	}

	public boolean hasPermissions() {
		return (bitField & 32) != 0;
	}

	public long getPermissions() {
		return permissions;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache first, then writes each present field in field-number order,
		// matching the terms summed in getSerializedSize.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeBytes(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			// flags is an int32 varint; a negative value takes ten bytes on the wire, which
			// computeInt32Size also counts.
			output.writeInt32(2, flags);
		}
		if ((bitField & 4) != 0) {
			// The three permission summaries and permissions are written as int64 varints at
			// fields 3 to 6.
			output.writeInt64(3, dangerous);
		}
		if ((bitField & 8) != 0) {
			output.writeInt64(4, riskDemand);
		}
		if ((bitField & 16) != 0) {
			output.writeInt64(5, riskRequest);
		}
		if ((bitField & 32) != 0) {
			output.writeInt64(6, permissions);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Each term counts the tag byte plus the encoded value; for example, flags 256 adds 1 + 2
		// = 3 bytes, since 256 needs a two-byte varint.
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeInt32Size(2, flags);
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeInt64Size(3, dangerous);
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeInt64Size(4, riskDemand);
		}
		if ((bitField & 16) != 0) {
			size += CodedOutputStream.computeInt64Size(5, riskRequest);
		}
		if ((bitField & 32) != 0) {
			size += CodedOutputStream.computeInt64Size(6, permissions);
		}
		memoizedSize = size;
		return size;
	}
}
