/*
 * Base of the app's protobuf-lite builders: build() checks the required fields, mergeFrom reads
 * each tag through the builder's mergeField and skips the fields it does not know, and a message
 * is merged in through its wire form.
 */
package com.zenralix.security.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public abstract class MessageBuilder<M extends GeneratedMessageLite, B extends MessageBuilder<M, B>>
		extends GeneratedMessageLite.Builder<M, B> {
	public abstract M buildPartial();

	/** Reads the field of this tag and returns true, or returns false for a field it does not know. */
	protected abstract boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException;

	@Override
	public M build() {
		M message = buildPartial();
		if (!message.isInitialized()) {
			throw newUninitializedMessageException(message);
		}
		return message;
	}

	@Override
	public boolean isInitialized() {
		return buildPartial().isInitialized();
	}

	@Override
	public B mergeFrom(M other) {
		try {
			return mergeFrom(other.toByteString());
		} catch (InvalidProtocolBufferException impossible) {
			throw new IllegalStateException(impossible);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public B mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
			if (!mergeField(input, extensionRegistry, tag) && !parseUnknownField(input, extensionRegistry, tag)) {
				break;
			}
		}
		return (B) this;
	}
}
