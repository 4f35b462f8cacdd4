/*
 * One preset of the signature list: which package (and signature, an MD5 hex of its
 * certificates) it matches by type (0x1 name, 0x2 signature, 0x80000000 inverted), and the
 * permission bits it accepts, prompts for and rejects.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * The six optional fields are numbered 1 to 6 in the order they are declared. Their presence bits
 * in bitField are 1, 2, 4, 8, 16 and 32, and the default instance has none set.
 */
public final class PackageSettings extends GeneratedMessageLite {
	private static final PackageSettings defaultInstance = new PackageSettings();

	public static PackageSettings getDefaultInstance() {
		return defaultInstance;
	}

	public static PackageSettingsBuilder newBuilder() {
		return new PackageSettingsBuilder();
	}

	@Override
	public PackageSettings getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public PackageSettingsBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public static PackageSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public PackageSettingsBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * Caches the encoded size and stays -1 until getSerializedSize first runs. It is not reset
	 * afterwards, so the fields must stay as buildPartial left them.
	 */
	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	String signature = "";
	/**
	 * The three masks are encoded as int32. writeInt32 encodes any mask with the top bit set as a
	 * ten-byte varint.
	 */
	int acceptMask = 0;
	int promptMask = 0;
	int rejectMask = 0;
	/**
	 * A type with 0x80000000 set is negative as a Java int. For example, 0x80000001 takes 1 tag
	 * byte + 10 = 11 bytes on the wire.
	 */
	int type = 0;

	/**
	 * Each has-method tests the field's own presence bit, so a mask set to 0 differs from one
	 * never set.
	 */
	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasSignature() {
		return (bitField & 2) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public boolean hasAcceptMask() {
		return (bitField & 4) != 0;
	}

	public int getAcceptMask() {
		return acceptMask;
	}

	public boolean hasPromptMask() {
		return (bitField & 8) != 0;
	}

	public int getPromptMask() {
		return promptMask;
	}

	public boolean hasRejectMask() {
		return (bitField & 16) != 0;
	}

	public int getRejectMask() {
		return rejectMask;
	}

	public boolean hasType() {
		return (bitField & 32) != 0;
	}

	public int getType() {
		return type;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills memoizedSize before writing, so that a parent's length prefix and these bytes come
		// from the same state.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			// Writes strings as length-delimited UTF-8; package name and signature are fields 1
			// and 2.
			output.writeBytes(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			output.writeBytes(2, ByteString.copyFromUtf8(signature));
		}
		if ((bitField & 4) != 0) {
			// Writes the masks and the type in field order 3 to 6, each only when its bit is set.
			output.writeInt32(3, acceptMask);
		}
		if ((bitField & 8) != 0) {
			output.writeInt32(4, promptMask);
		}
		if ((bitField & 16) != 0) {
			output.writeInt32(5, rejectMask);
		}
		if ((bitField & 32) != 0) {
			output.writeInt32(6, type);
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
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(signature));
		}
		if ((bitField & 4) != 0) {
			// For example, an acceptMask of 0x3 takes 1 tag byte + 1 varint byte = 2.
			size += CodedOutputStream.computeInt32Size(3, acceptMask);
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeInt32Size(4, promptMask);
		}
		if ((bitField & 16) != 0) {
			size += CodedOutputStream.computeInt32Size(5, rejectMask);
		}
		if ((bitField & 32) != 0) {
			// For example, a type of 0x1 adds 2 bytes, while a type with the 0x80000000 bit adds
			// 11.
			size += CodedOutputStream.computeInt32Size(6, type);
		}
		memoizedSize = size;
		return size;
	}
}
