/*
 * One app's notification record: its rules and the action for its notifications.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Repeated field 1 holds NotificationRule messages. Optional enum field 2 holds the action, with
 * presence bit 1.
 */
public final class NotificationPolicy extends GeneratedMessageLite {
	private static final NotificationPolicy defaultInstance = new NotificationPolicy();

	public static NotificationPolicy getDefaultInstance() {
		return defaultInstance;
	}

	public static NotificationPolicyBuilder newBuilder() {
		return new NotificationPolicyBuilder();
	}

	@Override
	public NotificationPolicy getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public NotificationPolicyBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public static NotificationPolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public NotificationPolicyBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	List<NotificationRule> rule = Collections.emptyList();
	/**
	 * ACCEPT is the default, so getAction returns ACCEPT both when the action is unset and when it
	 * is set. hasAction tells the two apart.
	 */
	NotificationAction action = NotificationAction.ACCEPT;

	/**
	 * Returns the stored list itself. For the default instance this is the list from
	 * Collections.emptyList, which rejects changes.
	 */
	public List<NotificationRule> getRuleList() {
		return rule;
	}

	public int getRuleCount() {
		return rule.size();
	}

	public NotificationRule getRule(int index) {
		return rule.get(index);
	}

	public boolean hasAction() {
		return (bitField & 1) != 0;
	}

	public NotificationAction getAction() {
		return action;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		// Writes each rule as its own length-delimited entry under field 1, in list order, before
		// the action.
		for (NotificationRule item : rule) {
			output.writeMessage(1, item);
		}
		if ((bitField & 1) != 0) {
			// Writes ACCEPT as 3, its declared number.
			output.writeEnum(2, action.getNumber());
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// For example, one rule with only id 5 set has an inner size of 2. computeMessageSize then
		// gives 1 tag byte + 1 length byte + 2 = 4, and a set action adds 2, for a total of 6.
		for (NotificationRule item : rule) {
			size += CodedOutputStream.computeMessageSize(1, item);
		}
		if ((bitField & 1) != 0) {
			size += CodedOutputStream.computeEnumSize(2, action.getNumber());
		}
		memoizedSize = size;
		return size;
	}
}
