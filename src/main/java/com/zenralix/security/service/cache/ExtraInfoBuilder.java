/*
 * Builder of ExtraInfo: setters mark a field present; a(InputStream) reads the fields that
 * ExtraInfo.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class ExtraInfoBuilder extends i<ExtraInfo, ExtraInfoBuilder> {
	private int bitField;
	private String value = "";

	ExtraInfoBuilder() {
	}

	@Override
	public ExtraInfo g() {
		ExtraInfo message = new ExtraInfo();
		message.bitField = bitField;
		message.value = value;
		return message;
	}

	@Override
	public ExtraInfoBuilder d() {
		bitField = 0;
		value = "";
		return this;
	}

	public ExtraInfoBuilder mergeFrom(ExtraInfo other) {
		if (other.hasValue()) {
			setValue(other.value);
		}
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			setValue(input.readBytes().b());
			return true;
		default:
			return false;
		}
	}

	public boolean hasValue() {
		return (bitField & 1) != 0;
	}

	public String getValue() {
		return value;
	}

	public ExtraInfoBuilder setValue(String value) {
		this.value = value;
		bitField |= 1;
		return this;
	}
}
