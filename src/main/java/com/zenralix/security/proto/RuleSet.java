/*
 * Holds a list of Rule entries and an optional integer version, with a shared default instance and
 * a builder-based parse from a stream. getSerializedSize() computes and caches the encoded size by
 * summing computeMessageSize for each rule, plus computeInt32Size for the version when its bit is
 * set. writeTo calls getSerializedSize() first, then passes each rule as field 1 and the version as
 * field 2 to the output. isInitialized requires the version bit and every rule passing its own
 * check, and it caches the answer.
 */
package com.zenralix.security.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends GeneratedMessageLite {
	public static RuleSet getDefaultInstance() {
		return defaultInstance;
	}

	public static RuleSetBuilder newBuilder() {
		return RuleSetBuilder.create();
	}

	@Override
	public RuleSet getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public RuleSetBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public RuleSetBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	public static RuleSet parseFrom(InputStream input) throws IOException {
		RuleSet message = newBuilder().mergeFrom(input).buildPartial();
		if (!message.isInitialized()) {
			throw new InvalidProtocolBufferException("Message missing required fields");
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
	public void writeTo(CodedOutputStream output) throws IOException {
		this.getSerializedSize();
		int i = 0;
		while (i < this.rules.size()) {
			output.writeMessage(1, (MessageLite) this.rules.get(i));
			++i;
		}
		if ((this.bitField & 1) == 1) {
			output.writeInt32(2, this.version);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSize;
		if (size == -1) {
			size = 0;
			int i = 0;
			while (i < this.rules.size()) {
				size += CodedOutputStream.computeMessageSize(1, (MessageLite) this.rules.get(i));
				++i;
			}
			if ((this.bitField & 1) == 1) {
				size += CodedOutputStream.computeInt32Size(2, this.version);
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
