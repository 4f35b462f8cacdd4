/*
 * One notification rule of an app: its id and whether it is enabled.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class NotificationRule extends h {
	private static final NotificationRule defaultInstance = new NotificationRule();

	public static NotificationRule getDefaultInstance() {
		return defaultInstance;
	}

	public static NotificationRuleBuilder newBuilder() {
		return new NotificationRuleBuilder();
	}

	public static NotificationRule parseFrom(byte[] data) throws l {
		return newBuilder().a(new ByteArrayInputStream(data)).g();
	}

	public NotificationRuleBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	long id = 0L;
	boolean enabled = false;

	public boolean hasId() {
		return (bitField & 1) != 0;
	}

	public long getId() {
		return id;
	}

	public boolean hasEnabled() {
		return (bitField & 2) != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, id);
		}
		if ((bitField & 2) != 0) {
			output.a(2, enabled);
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			size += e.b(1, id);
		}
		if ((bitField & 2) != 0) {
			size += e.b(2, enabled);
		}
		memoizedSize = size;
		return size;
	}
}
