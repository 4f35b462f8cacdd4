/*
 * Holds a list of Rule entries and an optional integer version, with a shared default instance and
 * a builder-based parse from a stream. b() computes and caches the encoded size by summing e.b for
 * each rule, plus e.c for the version when its bit is set. a() calls b() first, then passes each
 * rule as field 1 and the version as field 2 to the output. isInitialized requires the version bit
 * and every rule passing its own check, and it caches the answer.
 */
package com.zenralix.security.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import com.a.a.o;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends h {
	public static RuleSet getDefaultInstance() {
		return defaultInstance;
	}

	public static RuleSetBuilder newBuilder() {
		return RuleSetBuilder.create();
	}

	public static RuleSet parseFrom(InputStream input) throws l {
		RuleSet message = ((RuleSetBuilder) newBuilder().a(input)).buildPartial();
		if (!message.isInitialized()) {
			throw new l("Message missing required fields");
		}
		return message;
	}

	private static final RuleSet defaultInstance;

	static {
		// Built without a builder and given empty rules and version 0. bitField stays 0, so
		// hasVersion and isInitialized are false for this instance.
		defaultInstance = new RuleSet(true);
		defaultInstance.initFields();
	}

	RuleSet(RuleSetBuilder builder) {
		super(builder);
	}

	private RuleSet(boolean noInit) {
	}

	/**
	 * -1 marks a value not yet computed. Both caches hold only while the fields stay unchanged.
	 */
	private byte memoizedInit = -1;
	private int memoizedSize = -1;
	int bitField;

	List rules;
	int version;

	private void initFields() {
		this.rules = Collections.emptyList();
		this.version = 0;
	}

	public Rule getRule(int index) {
		return (Rule) this.rules.get(index);
	}

	@Override
	public void a(e output) throws IOException {
		this.b();
		int i = 0;
		while (i < this.rules.size()) {
			output.a(1, (o) this.rules.get(i));
			++i;
		}
		if ((this.bitField & 1) == 1) {
			output.a(2, this.version);
		}
	}

	@Override
	public int b() {
		int size = this.memoizedSize;
		if (size == -1) {
			size = 0;
			int i = 0;
			while (i < this.rules.size()) {
				size += e.b(1, (o) this.rules.get(i));
				++i;
			}
			if ((this.bitField & 1) == 1) {
				size += e.c(2, this.version);
			}
			this.memoizedSize = size;
		}
		return size;
	}

	public List getRuleList() {
		return this.rules;
	}

	public int getRuleCount() {
		return this.rules.size();
	}

	public boolean hasVersion() {
		return (this.bitField & 1) == 1;
	}

	public int getVersion() {
		return this.version;
	}

	public final boolean isInitialized() {
		if(this.memoizedInit != -1) {
			return this.memoizedInit == 1;
		} else if(!this.hasVersion()) {
			this.memoizedInit = 0;
			return false;
		} else {
			int i = 0;

			while(i < this.getRuleCount()) {
				if(!this.getRule(i).isInitialized()) {
					this.memoizedInit = 0;
					return false;
				}

				++i;
			}

			this.memoizedInit = 1;
			return true;
		}
	}
}
