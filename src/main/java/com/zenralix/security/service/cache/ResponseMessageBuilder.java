/*
 * Builder of ResponseMessage: setters mark a field present; a(InputStream) reads the fields that
 * ResponseMessage.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class ResponseMessageBuilder extends i<ResponseMessage, ResponseMessageBuilder> {
	private int bitField;

	ResponseMessageBuilder() {
	}

	@Override
	public ResponseMessage g() {
		ResponseMessage message = new ResponseMessage();
		message.bitField = bitField;
		return message;
	}

	@Override
	public ResponseMessageBuilder d() {
		bitField = 0;
		return this;
	}

	public ResponseMessageBuilder mergeFrom(ResponseMessage other) {
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		default:
			return false;
		}
	}
}
