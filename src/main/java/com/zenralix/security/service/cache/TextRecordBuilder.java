/*
 * Builder of TextRecord: setters mark a field present; a(InputStream) reads the fields that
 * TextRecord.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class TextRecordBuilder extends i<TextRecord, TextRecordBuilder> {
	private int bitField;
	private String packageName = "";
	private String text = "";

	TextRecordBuilder() {
	}

	@Override
	public TextRecord g() {
		TextRecord message = new TextRecord();
		message.bitField = bitField;
		message.packageName = packageName;
		message.text = text;
		return message;
	}

	@Override
	public TextRecordBuilder d() {
		bitField = 0;
		packageName = "";
		text = "";
		return this;
	}

	public TextRecordBuilder mergeFrom(TextRecord other) {
		if (other.hasPackageName()) {
			setPackageName(other.packageName);
		}
		if (other.hasText()) {
			setText(other.text);
		}
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			setPackageName(input.readBytes().b());
			return true;
		case 18:
			setText(input.readBytes().b());
			return true;
		default:
			return false;
		}
	}

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public TextRecordBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 1;
		return this;
	}

	public boolean hasText() {
		return (bitField & 2) != 0;
	}

	public String getText() {
		return text;
	}

	public TextRecordBuilder setText(String value) {
		text = value;
		bitField |= 2;
		return this;
	}
}
