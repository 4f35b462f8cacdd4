/*
 * One app's notification record: its rules and the action for its notifications.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import com.a.a.o;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class NotificationPolicy extends h {
	private static final NotificationPolicy defaultInstance = new NotificationPolicy();

	public static NotificationPolicy getDefaultInstance() {
		return defaultInstance;
	}

	public static NotificationPolicyBuilder newBuilder() {
		return new NotificationPolicyBuilder();
	}

	public static NotificationPolicy parseFrom(byte[] data) throws l {
		return newBuilder().a(new ByteArrayInputStream(data)).g();
	}

	public NotificationPolicyBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	List<NotificationRule> rule = Collections.emptyList();
	NotificationAction action = NotificationAction.ACCEPT;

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
	public void a(e output) throws IOException {
		b();
		for (NotificationRule item : rule) {
			output.a(1, (o) item);
		}
		if ((bitField & 1) != 0) {
			output.a(2, action.getNumber());
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (NotificationRule item : rule) {
			size += e.b(1, (o) item);
		}
		if ((bitField & 1) != 0) {
			size += e.c(2, action.getNumber());
		}
		memoizedSize = size;
		return size;
	}
}
