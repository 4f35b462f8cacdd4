/*
 * The report server's answer; an empty body is a valid answer.
 */
package com.zenralix.security.service.cache;

import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class ResponseMessage extends h {
	private static final ResponseMessage defaultInstance = new ResponseMessage();

	public static ResponseMessage getDefaultInstance() {
		return defaultInstance;
	}

	public static ResponseMessageBuilder newBuilder() {
		return new ResponseMessageBuilder();
	}

	public ResponseMessageBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;

	@Override
	public void a(e output) throws IOException {
		b();
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		memoizedSize = size;
		return size;
	}
}
