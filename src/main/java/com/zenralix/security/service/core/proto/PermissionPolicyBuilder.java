/*
 * Builder of PermissionPolicy: setters mark a field present; mergeFrom reads the fields that
 * PermissionPolicy.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * The mask bits match PermissionPolicy: 1 for levelBits, 2 for flagBits, 4 for enabled and 8 for
 * levels. Only the setters set them and only clear() resets them.
 */
public final class PermissionPolicyBuilder extends MessageBuilder<PermissionPolicy, PermissionPolicyBuilder> {
	private int bitField;
	private long levelBits = 0L;
	private int flagBits = 0;
	private boolean enabled = false;
	private long levels = 0L;

	PermissionPolicyBuilder() {
	}

	@Override
	public PermissionPolicy buildPartial() {
		// Each call returns a new message whose memoizedSize starts at -1, so its size is computed
		// from the values copied here.
		PermissionPolicy message = new PermissionPolicy();
		message.bitField = bitField;
		message.levelBits = levelBits;
		message.flagBits = flagBits;
		message.enabled = enabled;
		message.levels = levels;
		return message;
	}

	@Override
	public PermissionPolicy getDefaultInstanceForType() {
		return PermissionPolicy.getDefaultInstance();
	}

	@Override
	public PermissionPolicyBuilder clear() {
		// The mask and values are reset together, so a message built afterwards reports every
		// field absent.
		bitField = 0;
		levelBits = 0L;
		flagBits = 0;
		enabled = false;
		levels = 0L;
		return this;
	}

	/**
	 * Only present fields are copied, which lets toBuilder reproduce a message's absent fields
	 * too. For example, a message with only enabled=false set gives a builder with mask 4 and
	 * enabled false.
	 */
	public PermissionPolicyBuilder mergeFrom(PermissionPolicy other) {
		if (other.hasLevelBits()) {
			setLevelBits(other.levelBits);
		}
		if (other.hasFlagBits()) {
			setFlagBits(other.flagBits);
		}
		if (other.hasEnabled()) {
			setEnabled(other.enabled);
		}
		if (other.hasLevels()) {
			setLevels(other.levels);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// The tags 8, 16, 24 and 32 are fields 1 to 4 as varints (field times 8 plus 0), matching
		// the numbers PermissionPolicy.writeTo uses. Any other tag returns false.
		switch (tag) {
		case 8:
			setLevelBits(input.readInt64());
			return true;
		case 16:
			setFlagBits(input.readInt32());
			return true;
		case 24:
			// readBool treats any nonzero varint as true.
			setEnabled(input.readBool());
			return true;
		case 32:
			setLevels(input.readInt64());
			return true;
		default:
			return false;
		}
	}

	public boolean hasLevelBits() {
		return (bitField & 1) != 0;
	}

	public long getLevelBits() {
		return levelBits;
	}

	public PermissionPolicyBuilder setLevelBits(long value) {
		levelBits = value;
		bitField |= 1;
		return this;
	}

	public boolean hasFlagBits() {
		return (bitField & 2) != 0;
	}

	public int getFlagBits() {
		return flagBits;
	}

	public PermissionPolicyBuilder setFlagBits(int value) {
		flagBits = value;
		bitField |= 2;
		return this;
	}

	public boolean hasEnabled() {
		return (bitField & 4) != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public PermissionPolicyBuilder setEnabled(boolean value) {
		enabled = value;
		bitField |= 4;
		return this;
	}

	public boolean hasLevels() {
		return (bitField & 8) != 0;
	}

	/**
	 * The builder has no getter for levels either. Only setLevels and hasLevels touch it.
	 */
	public PermissionPolicyBuilder setLevels(long value) {
		levels = value;
		bitField |= 8;
		return this;
	}
}
