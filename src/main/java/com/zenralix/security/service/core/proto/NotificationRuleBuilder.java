/*
 * Builder of NotificationRule: setters mark a field present; mergeFrom reads the fields that
 * NotificationRule.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Holds the id, the enabled flag and their presence bits until buildPartial copies them into a new
 * NotificationRule.
 */
public final class NotificationRuleBuilder extends MessageBuilder<NotificationRule, NotificationRuleBuilder> {
	private int bitField;
	private long id = 0L;
	private boolean enabled = false;

	NotificationRuleBuilder() {
	}

	@Override
	public NotificationRule buildPartial() {
		NotificationRule message = new NotificationRule();
		message.bitField = bitField;
		message.id = id;
		message.enabled = enabled;
		return message;
	}

	@Override
	public NotificationRule getDefaultInstanceForType() {
		return NotificationRule.getDefaultInstance();
	}

	@Override
	public NotificationRuleBuilder clear() {
		bitField = 0;
		id = 0L;
		enabled = false;
		return this;
	}

	/**
	 * Copies only the fields that the other rule marks present; fields unset there leave this
	 * builder unchanged.
	 */
	public NotificationRuleBuilder mergeFrom(NotificationRule other) {
		if (other.hasId()) {
			setId(other.id);
		}
		if (other.hasEnabled()) {
			setEnabled(other.enabled);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tag 8 is field 1 varint (the id) and tag 16 is field 2 varint (the enabled flag). A
		// field repeated in the input keeps its last value.
		switch (tag) {
		case 8:
			setId(input.readInt64());
			return true;
		case 16:
			setEnabled(input.readBool());
			return true;
		default:
			return false;
		}
	}

	public boolean hasId() {
		return (bitField & 1) != 0;
	}

	public long getId() {
		return id;
	}

	/**
	 * Marks the id present even when the value is 0. The id is then written, unlike the unset
	 * default.
	 */
	public NotificationRuleBuilder setId(long value) {
		id = value;
		bitField |= 1;
		return this;
	}

	public boolean hasEnabled() {
		return (bitField & 2) != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Marks the flag present even for false, so the flag is then written.
	 */
	public NotificationRuleBuilder setEnabled(boolean value) {
		enabled = value;
		bitField |= 2;
		return this;
	}
}
