/*
 * Builder of ExtraInfo: setters mark a field present; mergeFrom reads the fields that
 * ExtraInfo.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

public final class ExtraInfoBuilder extends MessageBuilder<ExtraInfo, ExtraInfoBuilder> {
	private int bitField;
	private String value = "";

	/**
	 * Package-private, so code outside this package obtains a builder through ExtraInfo.newBuilder
	 * or toBuilder.
	 */
	ExtraInfoBuilder() {
	}

	@Override
	public ExtraInfo buildPartial() {
		ExtraInfo message = new ExtraInfo();
		message.bitField = bitField;
		message.value = value;
		return message;
	}

	@Override
	public ExtraInfo getDefaultInstanceForType() {
		return ExtraInfo.getDefaultInstance();
	}

	@Override
	public ExtraInfoBuilder clear() {
		bitField = 0;
		value = "";
		return this;
	}

	/**
	 * Copies value only when other has its bit set, so merging the default instance leaves this
	 * builder unchanged.
	 */
	public ExtraInfoBuilder mergeFrom(ExtraInfo other) {
		if (other.hasValue()) {
			setValue(other.value);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tag 10 is (1 << 3) | 2, field 1 as length-delimited bytes decoded as UTF-8; a repeated
		// occurrence overwrites the earlier value, and any other tag returns false unread.
		switch (tag) {
		case 10:
			setValue(input.readBytes().toStringUtf8());
			return true;
		default:
			return false;
		}
	}

	public boolean hasValue() {
		return (bitField & 1) != 0;
	}

	public String getValue() {
		return value;
	}

	public ExtraInfoBuilder setValue(String value) {
		this.value = value;
		bitField |= 1;
		return this;
	}
}
