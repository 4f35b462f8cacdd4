/*
 * Builder of ResponseMessage: setters mark a field present; mergeFrom reads the fields that
 * ResponseMessage.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * ResponseCodec parses the server's bytes through this builder, which has no fields to set.
 */
public final class ResponseMessageBuilder extends MessageBuilder<ResponseMessage, ResponseMessageBuilder> {
	private int bitField;

	ResponseMessageBuilder() {
	}

	@Override
	public ResponseMessage buildPartial() {
		ResponseMessage message = new ResponseMessage();
		// Only the presence bits are carried over, and no method here sets any.
		message.bitField = bitField;
		return message;
	}

	@Override
	public ResponseMessage getDefaultInstanceForType() {
		return ResponseMessage.getDefaultInstance();
	}

	@Override
	public ResponseMessageBuilder clear() {
		bitField = 0;
		return this;
	}

	/**
	 * Nothing to copy, so merging returns this unchanged.
	 */
	public ResponseMessageBuilder mergeFrom(ResponseMessage other) {
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// No tag is recognised: every field in the input gets false and none is stored, so the
		// built message is the same whatever the body holds.
		switch (tag) {
		default:
			return false;
		}
	}
}
