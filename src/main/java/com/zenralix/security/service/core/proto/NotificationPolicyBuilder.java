/*
 * Builder of NotificationPolicy: setters mark a field present; mergeFrom reads the fields that
 * NotificationPolicy.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects rules in a mutable list along with the action. buildPartial copies the list, so later
 * changes to the builder do not reach messages already built.
 */
public final class NotificationPolicyBuilder extends MessageBuilder<NotificationPolicy, NotificationPolicyBuilder> {
	private int bitField;
	private List<NotificationRule> rule = new ArrayList<NotificationRule>();
	private NotificationAction action = NotificationAction.ACCEPT;

	NotificationPolicyBuilder() {
	}

	@Override
	public NotificationPolicy buildPartial() {
		NotificationPolicy message = new NotificationPolicy();
		message.bitField = bitField;
		message.rule = new ArrayList<NotificationRule>(rule);
		message.action = action;
		return message;
	}

	@Override
	public NotificationPolicy getDefaultInstanceForType() {
		return NotificationPolicy.getDefaultInstance();
	}

	@Override
	public NotificationPolicyBuilder clear() {
		bitField = 0;
		rule.clear();
		action = NotificationAction.ACCEPT;
		return this;
	}

	/**
	 * Appends the other policy's rules after the existing ones without matching them by id, so the
	 * same id can appear twice. The action is copied only when the other policy marks it present.
	 */
	public NotificationPolicyBuilder mergeFrom(NotificationPolicy other) {
		rule.addAll(other.rule);
		if (other.hasAction()) {
			setAction(other.action);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tag 10 is field 1 length-delimited, a nested rule read through a fresh
		// NotificationRuleBuilder. Tag 16 is field 2 varint, the action.
		switch (tag) {
		case 10:
			NotificationRuleBuilder ruleBuilder = NotificationRule.newBuilder();
			input.readMessage(ruleBuilder, extensionRegistry);
			rule.add(ruleBuilder.buildPartial());
			return true;
		case 16:
			// Every number maps to ACCEPT through valueOf and the presence bit is set. Re-encoding
			// therefore writes 3, whatever number was read.
			setAction(NotificationAction.valueOf(input.readInt32()));
			return true;
		default:
			return false;
		}
	}

	public int getRuleCount() {
		return rule.size();
	}

	public NotificationRule getRule(int index) {
		return rule.get(index);
	}

	public NotificationPolicyBuilder addRule(NotificationRule value) {
		rule.add(value);
		return this;
	}

	public NotificationPolicyBuilder addRule(NotificationRuleBuilder value) {
		rule.add(value.build());
		return this;
	}

	/**
	 * The index must exist, or List.set throws IndexOutOfBoundsException. The call replaces the
	 * rule at that position with a snapshot built from the given builder.
	 */
	public NotificationPolicyBuilder setRule(int index, NotificationRuleBuilder value) {
		rule.set(index, value.build());
		return this;
	}

	public boolean hasAction() {
		return (bitField & 1) != 0;
	}

	public NotificationAction getAction() {
		return action;
	}

	public NotificationPolicyBuilder setAction(NotificationAction value) {
		action = value;
		bitField |= 1;
		return this;
	}
}
