/*
 * One adware scan result of a package.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * Five optional fields with presence bits 1, 2, 4, 8 and 16 for packageName, verdict, signature,
 * score and note, written as fields 1 to 5.
 */
public final class ScanRecord extends GeneratedMessageLite {
	private static final ScanRecord defaultInstance = new ScanRecord();

	public static ScanRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static ScanRecordBuilder newBuilder() {
		return new ScanRecordBuilder();
	}

	@Override
	public ScanRecord getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ScanRecordBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ScanRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * -1 means not yet computed.
	 */
	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	/**
	 * ADWARE is held while hasVerdict is false but written only when bit 2 is set, so an unset
	 * verdict and one set to ADWARE differ on the wire.
	 */
	ScanVerdict verdict = ScanVerdict.ADWARE;
	String signature = "";
	int score = 0;
	String note = "";

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasVerdict() {
		return (bitField & 2) != 0;
	}

	public boolean hasSignature() {
		return (bitField & 4) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public boolean hasScore() {
		return (bitField & 8) != 0;
	}

	public boolean hasNote() {
		return (bitField & 16) != 0;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeBytes(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			// The enum goes out as its getNumber value; ScanRecordBuilder maps it back with
			// ScanVerdict.valueOf.
			output.writeEnum(2, verdict.getNumber());
		}
		if ((bitField & 4) != 0) {
			output.writeBytes(3, ByteString.copyFromUtf8(signature));
		}
		if ((bitField & 8) != 0) {
			// score as int32: 50 costs 2 bytes with its tag, a negative score 11.
			output.writeInt32(4, score);
		}
		if ((bitField & 16) != 0) {
			output.writeBytes(5, ByteString.copyFromUtf8(note));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Mirrors writeTo; a packageName of 11 ASCII characters adds 1 + 1 + 11 = 13 bytes.
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeEnumSize(2, verdict.getNumber());
		}
		if ((bitField & 4) != 0) {
			size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(signature));
		}
		if ((bitField & 8) != 0) {
			size += CodedOutputStream.computeInt32Size(4, score);
		}
		if ((bitField & 16) != 0) {
			size += CodedOutputStream.computeBytesSize(5, ByteString.copyFromUtf8(note));
		}
		memoizedSize = size;
		return size;
	}
}
