/*
 * The report server's answer; an empty body is a valid answer.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

/**
 * Declares no data fields, so every instance serializes to zero bytes and any two instances encode
 * the same.
 */
public final class ResponseMessage extends GeneratedMessageLite {
	private static final ResponseMessage defaultInstance = new ResponseMessage();

	public static ResponseMessage getDefaultInstance() {
		return defaultInstance;
	}

	public static ResponseMessageBuilder newBuilder() {
		return new ResponseMessageBuilder();
	}

	@Override
	public ResponseMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ResponseMessageBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ResponseMessageBuilder toBuilder() {
		// The new builder has nothing to copy, since ResponseMessageBuilder.mergeFrom copies
		// nothing.
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Only fills memoizedSize; there is nothing to write.
		getSerializedSize();
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		// With no fields the size is always 0, still cached like the other messages.
		size = 0;
		memoizedSize = size;
		return size;
	}
}
