/*
 * Builder of Rule: each setter fills the Rule field of the same position and marks it
 * present; a(InputStream) reads the fields that Rule.a(e) writes.
 */
package com.zenralix.security.proto;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class RuleBuilder extends i<Rule, RuleBuilder> {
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
	public Rule g() {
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
	public RuleBuilder d() {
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
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			setName(input.readBytes().b());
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
			setNote(input.readBytes().b());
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
