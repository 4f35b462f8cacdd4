/*
 * One app's adware record: its status.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class AdwarePolicy extends h {
	private static final AdwarePolicy defaultInstance = new AdwarePolicy();

	public static AdwarePolicy getDefaultInstance() {
		return defaultInstance;
	}

	public static AdwarePolicyBuilder newBuilder() {
		return new AdwarePolicyBuilder();
	}

	public static AdwarePolicy parseFrom(byte[] data) throws l {
		return newBuilder().a(new ByteArrayInputStream(data)).g();
	}

	public AdwarePolicyBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	AdwareStatus status = AdwareStatus.OVERLAYED;

	public boolean hasStatus() {
		return (bitField & 1) != 0;
	}

	public AdwareStatus getStatus() {
		return status;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, status.getNumber());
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
			size += e.c(1, status.getNumber());
		}
		memoizedSize = size;
		return size;
	}
}
