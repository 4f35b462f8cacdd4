/*
 * Builder of TextDatabase: setters mark a field present; mergeFrom reads the fields that
 * TextDatabase.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates notes, labels and hashes in mutable lists. buildPartial copies each list into a new
 * TextDatabase, so later adds to this builder do not change a message already built.
 */
public final class TextDatabaseBuilder extends MessageBuilder<TextDatabase, TextDatabaseBuilder> {
	private int bitField;
	private List<TextRecord> note = new ArrayList<TextRecord>();
	private List<TextRecord> label = new ArrayList<TextRecord>();
	private List<String> hash = new ArrayList<String>();

	TextDatabaseBuilder() {
	}

	@Override
	public TextDatabase buildPartial() {
		TextDatabase message = new TextDatabase();
		message.bitField = bitField;
		message.note = new ArrayList<TextRecord>(note);
		message.label = new ArrayList<TextRecord>(label);
		message.hash = new ArrayList<String>(hash);
		return message;
	}

	@Override
	public TextDatabase getDefaultInstanceForType() {
		return TextDatabase.getDefaultInstance();
	}

	@Override
	public TextDatabaseBuilder clear() {
		bitField = 0;
		note.clear();
		label.clear();
		hash.clear();
		return this;
	}

	/**
	 * Appends the other database's lists after the current ones instead of replacing them. Merging
	 * the same database twice therefore doubles every note, label and hash.
	 */
	public TextDatabaseBuilder mergeFrom(TextDatabase other) {
		note.addAll(other.note);
		label.addAll(other.label);
		hash.addAll(other.hash);
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Each tag is the field number shifted left three bits plus the wire type. So 10 is field
		// 1 length-delimited (a note), 18 is field 2 (a label) and 26 is field 3 (a hash),
		// matching the field numbers in TextDatabase.writeTo.
		switch (tag) {
		case 10:
			TextRecordBuilder noteBuilder = TextRecord.newBuilder();
			input.readMessage(noteBuilder, extensionRegistry);
			// Each nested record is read through a fresh TextRecordBuilder and then built.
			// buildPartial skips the initialization check, which TextRecord passes anyway because
			// its isInitialized returns true.
			note.add(noteBuilder.buildPartial());
			return true;
		case 18:
			TextRecordBuilder labelBuilder = TextRecord.newBuilder();
			input.readMessage(labelBuilder, extensionRegistry);
			label.add(labelBuilder.buildPartial());
			return true;
		case 26:
			hash.add(input.readBytes().toStringUtf8());
			return true;
		// Returning false hands any other tag back to the MessageBuilder caller as not handled by
		// this message.
		default:
			return false;
		}
	}

	public TextDatabaseBuilder addNote(TextRecord value) {
		note.add(value);
		return this;
	}

	public TextDatabaseBuilder addNote(TextRecordBuilder value) {
		// Stores a snapshot built from the record builder at this moment. Later changes to that
		// record builder do not reach this list.
		note.add(value.build());
		return this;
	}

	/**
	 * The index must already exist. List.set throws IndexOutOfBoundsException otherwise; for
	 * example, setNote(0, b) on an empty builder throws.
	 */
	public TextDatabaseBuilder setNote(int index, TextRecordBuilder value) {
		note.set(index, value.build());
		return this;
	}

	public TextRecord getLabel(int index) {
		return label.get(index);
	}

	public TextDatabaseBuilder addLabel(TextRecord value) {
		label.add(value);
		return this;
	}

	public TextDatabaseBuilder addLabel(TextRecordBuilder value) {
		label.add(value.build());
		return this;
	}

	public TextDatabaseBuilder setLabel(int index, TextRecordBuilder value) {
		label.set(index, value.build());
		return this;
	}

	public int getHashCount() {
		return hash.size();
	}

	public String getHash(int index) {
		return hash.get(index);
	}

	public TextDatabaseBuilder addHash(String value) {
		hash.add(value);
		return this;
	}

}
