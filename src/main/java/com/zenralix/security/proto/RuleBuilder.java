/*
 * Builder of Rule: each setter fills the Rule field of the same position and marks it
 * present; mergeFrom reads the fields that Rule.writeTo writes.
 */
package com.zenralix.security.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

public final class RuleBuilder extends MessageBuilder<Rule, RuleBuilder> {
	private int bitField;
	private String name = "";
	private long createdTime = 0L;
	private long updatedTime = 0L;
	private long sizeBytes = 0L;
	private long hits = 0L;
	private String note = "";

	static RuleBuilder create() {
		return new RuleBuilder();
	}

	@Override
	public Rule buildPartial() {
		Rule message = new Rule(this);
		message.bitField = bitField;
		message.name = name;
		message.createdTime = createdTime;
		message.updatedTime = updatedTime;
		message.sizeBytes = sizeBytes;
		message.hits = hits;
		message.note = note;
		return message;
	}

	@Override
	public Rule getDefaultInstanceForType() {
		return Rule.getDefaultInstance();
	}

	@Override
	public RuleBuilder clear() {
		bitField = 0;
		name = "";
		createdTime = 0L;
		updatedTime = 0L;
		sizeBytes = 0L;
		hits = 0L;
		note = "";
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		case 10:
			setName(input.readBytes().toStringUtf8());
			return true;
		case 16:
			setCreatedTime(input.readInt64());
			return true;
		case 24:
			setUpdatedTime(input.readInt64());
			return true;
		case 32:
			setSizeBytes(input.readInt64());
			return true;
		case 40:
			setHits(input.readInt64());
			return true;
		case 50:
			setNote(input.readBytes().toStringUtf8());
			return true;
		default:
			return false;
		}
	}

	public RuleBuilder setName(String value) {
		name = value;
		bitField |= 1;
		return this;
	}

	public RuleBuilder setCreatedTime(long value) {
		createdTime = value;
		bitField |= 2;
		return this;
	}

	public RuleBuilder setUpdatedTime(long value) {
		updatedTime = value;
		bitField |= 4;
		return this;
	}

	public RuleBuilder setSizeBytes(long value) {
		sizeBytes = value;
		bitField |= 8;
		return this;
	}

	public RuleBuilder setHits(long value) {
		hits = value;
		bitField |= 16;
		return this;
	}

	public RuleBuilder setNote(String value) {
		note = value;
		bitField |= 32;
		return this;
	}
}
