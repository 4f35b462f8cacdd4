/*
 * A text of a package: a note or a label.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * The record has two optional string fields, the package name as field 1 and the text as field 2.
 * Their presence bits in bitField are 1 and 2. An unset field reads as the empty string but is
 * left out of the encoding.
 */
public final class TextRecord extends GeneratedMessageLite {
	private static final TextRecord defaultInstance = new TextRecord();

	public static TextRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static TextRecordBuilder newBuilder() {
		return new TextRecordBuilder();
	}

	@Override
	public TextRecord getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public TextRecordBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public TextRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	String text = "";

	/**
	 * Presence is tracked apart from the value. A text set explicitly to "" is still written,
	 * while one never set is omitted.
	 */
	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasText() {
		return (bitField & 2) != 0;
	}

	public String getText() {
		return text;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches the size before writing, so that any parent length prefix and these
		// bytes come from the same state.
		getSerializedSize();
		if ((bitField & 1) != 0) {
			output.writeBytes(1, ByteString.copyFromUtf8(packageName));
		}
		if ((bitField & 2) != 0) {
			output.writeBytes(2, ByteString.copyFromUtf8(text));
		}
	}

	/**
	 * The result is cached in memoizedSize on the first call. For example, a package name "ab" set
	 * alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
	 */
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
			size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(text));
		}
		memoizedSize = size;
		return size;
	}
}
