/*
 * Builder of NotificationRule: setters mark a field present; a(InputStream) reads the fields that
 * NotificationRule.a(e) writes.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class NotificationRuleBuilder extends i<NotificationRule, NotificationRuleBuilder> {
	private int bitField;
	private long id = 0L;
	private boolean enabled = false;

	NotificationRuleBuilder() {
	}

	@Override
	public NotificationRule g() {
		NotificationRule message = new NotificationRule();
		message.bitField = bitField;
		message.id = id;
		message.enabled = enabled;
		return message;
	}

	public NotificationRule build() {
		return f();
	}

	@Override
	public NotificationRuleBuilder d() {
		bitField = 0;
		id = 0L;
		enabled = false;
		return this;
	}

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
	protected boolean a(d input, int tag) throws IOException {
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

	public NotificationRuleBuilder setEnabled(boolean value) {
		enabled = value;
		bitField |= 2;
		return this;
	}
}
