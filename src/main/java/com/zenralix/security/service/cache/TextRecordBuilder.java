/*
 * Builder of TextRecord: setters mark a field present; mergeFrom reads the fields that
 * TextRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Holds the two strings and their presence bits until buildPartial copies all three into a new
 * TextRecord.
 */
public final class TextRecordBuilder extends MessageBuilder<TextRecord, TextRecordBuilder> {
	private int bitField;
	private String packageName = "";
	private String text = "";

	TextRecordBuilder() {
	}

	@Override
	public TextRecord buildPartial() {
		TextRecord message = new TextRecord();
		message.bitField = bitField;
		message.packageName = packageName;
		message.text = text;
		return message;
	}

	@Override
	public TextRecord getDefaultInstanceForType() {
		return TextRecord.getDefaultInstance();
	}

	@Override
	public TextRecordBuilder clear() {
		bitField = 0;
		packageName = "";
		text = "";
		return this;
	}

	/**
	 * Copies only the fields that the other record marks present. A field unset there leaves this
	 * builder's value and presence bit as they were.
	 */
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
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tag 10 is field 1 length-delimited (the package name) and tag 18 is field 2 (the text),
		// both decoded as UTF-8. If a field occurs twice in the input, the later value overwrites
		// the earlier one.
		switch (tag) {
		case 10:
			setPackageName(input.readBytes().toStringUtf8());
			return true;
		case 18:
			setText(input.readBytes().toStringUtf8());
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

	/**
	 * Sets the value and presence bit 1 together. Only clear turns the bit off again.
	 */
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
