/*
 * Builder of RuleSet: each setter fills the RuleSet field of the same position and marks it
 * present; a(InputStream) reads the fields that RuleSet.a(e) writes.
 */
package com.zenralix.security.proto;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RuleSetBuilder extends i<RuleSet, RuleSetBuilder> {
	private int bitField;
	private List<Rule> rules = new ArrayList<Rule>();
	private int version = 0;

	static RuleSetBuilder create() {
		return new RuleSetBuilder();
	}

	@Override
	public RuleSet g() {
		RuleSet message = new RuleSet(this);
		message.bitField = bitField;
		message.rules = new ArrayList<Rule>(rules);
		message.version = version;
		return message;
	}

	public RuleSet buildPartial() {
		return g();
	}

	@Override
	public RuleSetBuilder d() {
		bitField = 0;
		rules.clear();
		version = 0;
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			RuleBuilder rulesBuilder = Rule.newBuilder();
			input.readMessage(rulesBuilder);
			rules.add(rulesBuilder.g());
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
