/*
 * Builder of RuleSet: each setter fills the RuleSet field of the same position and marks it
 * present; mergeFrom reads the fields that RuleSet.writeTo writes.
 */
package com.zenralix.security.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RuleSetBuilder extends MessageBuilder<RuleSet, RuleSetBuilder> {
	private int bitField;
	private List<Rule> rules = new ArrayList<Rule>();
	private int version = 0;

	static RuleSetBuilder create() {
		return new RuleSetBuilder();
	}

	@Override
	public RuleSet buildPartial() {
		RuleSet message = new RuleSet(this);
		message.bitField = bitField;
		message.rules = new ArrayList<Rule>(rules);
		message.version = version;
		return message;
	}

	@Override
	public RuleSet getDefaultInstanceForType() {
		return RuleSet.getDefaultInstance();
	}

	@Override
	public RuleSetBuilder clear() {
		bitField = 0;
		rules.clear();
		version = 0;
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		case 10:
			RuleBuilder rulesBuilder = Rule.newBuilder();
			input.readMessage(rulesBuilder, extensionRegistry);
			rules.add(rulesBuilder.buildPartial());
			return true;
		case 16:
			setVersion(input.readInt32());
			return true;
		default:
			return false;
		}
	}

	public RuleSetBuilder setVersion(int value) {
		version = value;
		bitField |= 1;
		return this;
	}
}
