/*
 * Notes and labels of the daily report, and the hashes of texts already sent.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The message has three repeated fields: note records as field 1, label records as field 2 and
 * hash strings as field 3. TextDatabaseBuilder.buildPartial fills these package-private lists with
 * fresh copies of its own lists. Reading goes through the builder's mergeField.
 */
public final class TextDatabase extends GeneratedMessageLite {
	private static final TextDatabase defaultInstance = new TextDatabase();

	public static TextDatabase getDefaultInstance() {
		return defaultInstance;
	}

	public static TextDatabaseBuilder newBuilder() {
		return new TextDatabaseBuilder();
	}

	@Override
	public TextDatabase getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public TextDatabaseBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public TextDatabaseBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * Caches the encoded byte count, and stays -1 until getSerializedSize first runs. Nothing
	 * shown here resets it, so the lists must not change after the first size call, or writeTo and
	 * the length prefixes would disagree.
	 */
	private int memoizedSize = -1;
	int bitField;
	List<TextRecord> note = Collections.emptyList();
	List<TextRecord> label = Collections.emptyList();
	List<String> hash = Collections.emptyList();

	public TextRecord getLabel(int index) {
		return label.get(index);
	}

	public int getHashCount() {
		return hash.size();
	}

	public String getHash(int index) {
		return hash.get(index);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the memoized sizes before any bytes are written, as generated protobuf code does.
		// Each nested record's length prefix then comes from a cached value.
		getSerializedSize();
		for (TextRecord item : note) {
			output.writeMessage(1, item);
		}
		for (TextRecord item : label) {
			output.writeMessage(2, item);
		}
		// Writes each hash as a length-delimited UTF-8 entry under field 3, in list order.
		// TextDatabaseBuilder reads it back under tag 26.
		for (String item : hash) {
			output.writeBytes(3, ByteString.copyFromUtf8(item));
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (TextRecord item : note) {
			size += CodedOutputStream.computeMessageSize(1, item);
		}
		for (TextRecord item : label) {
			size += CodedOutputStream.computeMessageSize(2, item);
		}
		// The size must match what writeTo emits, field for field. Otherwise the length prefix
		// that a parent message writes for this database would be wrong.
		for (String item : hash) {
			size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(item));
		}
		memoizedSize = size;
		return size;
	}
}
