/*
 * Extra text of a cache request.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class ExtraInfo extends h {
	private static final ExtraInfo defaultInstance = new ExtraInfo();

	public static ExtraInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static ExtraInfoBuilder newBuilder() {
		return new ExtraInfoBuilder();
	}

	public ExtraInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String value = "";

	public boolean hasValue() {
		return (bitField & 1) != 0;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(value));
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
			size += e.b(1, c.a(value));
		}
		memoizedSize = size;
		return size;
	}
}
