/*
 * Builder of RuleRecord: setters mark a field present; mergeFrom reads the fields that
 * RuleRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Fills a RuleRecord; each set call stores the value and raises its presence bit, so a value equal
 * to the default is still written once set.
 */
public final class RuleRecordBuilder extends MessageBuilder<RuleRecord, RuleRecordBuilder> {
	private int bitField;
	private String permission = "";
	private int flags = 0;
	private int packageIndex = 0;

	RuleRecordBuilder() {
	}

	@Override
	public RuleRecord buildPartial() {
		RuleRecord message = new RuleRecord();
		message.bitField = bitField;
		message.permission = permission;
		message.flags = flags;
		message.packageIndex = packageIndex;
		return message;
	}

	@Override
	public RuleRecord getDefaultInstanceForType() {
		return RuleRecord.getDefaultInstance();
	}

	@Override
	public RuleRecordBuilder clear() {
		// Resetting the bits makes all three fields absent again.
		bitField = 0;
		permission = "";
		flags = 0;
		packageIndex = 0;
		return this;
	}

	public RuleRecordBuilder mergeFrom(RuleRecord other) {
		// Only present fields of other overwrite; fields absent there keep this builder's values.
		if (other.hasPermission()) {
			setPermission(other.permission);
		}
		if (other.hasFlags()) {
			setFlags(other.flags);
		}
		if (other.hasPackageIndex()) {
			setPackageIndex(other.packageIndex);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// 10 is field 1 length-delimited (permission), 16 field 2 varint (flags), 24 field 3
		// varint (packageIndex); other tags return false. A field seen twice keeps its last value.
		switch (tag) {
		case 10:
			// UTF-8 decoding matches copyFromUtf8 in RuleRecord.writeTo.
			setPermission(input.readBytes().toStringUtf8());
			return true;
		case 16:
			setFlags(input.readInt32());
			return true;
		case 24:
			setPackageIndex(input.readInt32());
			return true;
		default:
			return false;
		}
	}

	public boolean hasPermission() {
		return (bitField & 1) != 0;
	}

	public String getPermission() {
		return permission;
	}

	public RuleRecordBuilder setPermission(String value) {
		permission = value;
		bitField |= 1;
		return this;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public RuleRecordBuilder setFlags(int value) {
		flags = value;
		bitField |= 2;
		return this;
	}

	public boolean hasPackageIndex() {
		return (bitField & 4) != 0;
	}

	public int getPackageIndex() {
		return packageIndex;
	}

	public RuleRecordBuilder setPackageIndex(int value) {
		packageIndex = value;
		bitField |= 4;
		return this;
	}
}
