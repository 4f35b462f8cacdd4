/*
 * The preset list: packages built from the bundled rules, entries reported by the hook,
 * the time the list was made from its source and the version of the bundled rules.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Mask bit 1 marks lastModified and bit 2 marks version. The two lists have no mask bit, so an
 * empty list simply writes nothing.
 */
public final class SignatureList extends GeneratedMessageLite {
	private static final SignatureList defaultInstance = new SignatureList();

	public static SignatureList getDefaultInstance() {
		return defaultInstance;
	}

	public static SignatureListBuilder newBuilder() {
		return new SignatureListBuilder();
	}

	@Override
	public SignatureList getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public SignatureListBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public static SignatureList parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public static SignatureList parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildPartial();
	}

	public SignatureListBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	long lastModified = 0L;
	int version = 0;
	/**
	 * The default instance keeps these empty lists. buildPartial replaces them with ArrayList
	 * copies.
	 */
	List<PackageSettings> packages = Collections.emptyList();
	List<PackageSettings> entries = Collections.emptyList();

	public boolean hasLastModified() {
		return (bitField & 1) != 0;
	}

	public long getLastModified() {
		return lastModified;
	}

	public boolean hasVersion() {
		return (bitField & 2) != 0;
	}

	public int getVersion() {
		return version;
	}

	/**
	 * getSignatureCount and getSignatureEntry read packages (field 3). getPermissionCount and
	 * getPermissionEntry read entries (field 4). An index out of range throws from List.get.
	 */
	public int getSignatureCount() {
		return packages.size();
	}

	public PackageSettings getSignatureEntry(int index) {
		return packages.get(index);
	}

	public int getPermissionCount() {
		return entries.size();
	}

	public PackageSettings getPermissionEntry(int index) {
		return entries.get(index);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeInt64(1, lastModified);
		}
		if ((bitField & 2) != 0) {
			output.writeInt32(2, version);
		}
		// Each element is written as a length-delimited field 3 in list order, so the order
		// survives a round trip through SignatureListBuilder.
		for (PackageSettings item : packages) {
			output.writeMessage(3, item);
		}
		for (PackageSettings item : entries) {
			output.writeMessage(4, item);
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
			size += CodedOutputStream.computeInt64Size(1, lastModified);
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeInt32Size(2, version);
		}
		// computeMessageSize adds the tag, a length prefix and the item's own getSerializedSize,
		// which each item caches. For example, a 20-byte item under field 3 costs 1 + 1 + 20 = 22
		// bytes.
		for (PackageSettings item : packages) {
			size += CodedOutputStream.computeMessageSize(3, item);
		}
		for (PackageSettings item : entries) {
			size += CodedOutputStream.computeMessageSize(4, item);
		}
		memoizedSize = size;
		return size;
	}
}
