/*
 * Builder of TextDatabase: setters mark a field present; a(InputStream) reads the fields that
 * TextDatabase.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TextDatabaseBuilder extends i<TextDatabase, TextDatabaseBuilder> {
	private int bitField;
	private List<TextRecord> note = new ArrayList<TextRecord>();
	private List<TextRecord> label = new ArrayList<TextRecord>();
	private List<String> hash = new ArrayList<String>();

	TextDatabaseBuilder() {
	}

	@Override
	public TextDatabase g() {
		TextDatabase message = new TextDatabase();
		message.bitField = bitField;
		message.note = new ArrayList<TextRecord>(note);
		message.label = new ArrayList<TextRecord>(label);
		message.hash = new ArrayList<String>(hash);
		return message;
	}

	@Override
	public TextDatabaseBuilder d() {
		bitField = 0;
		note.clear();
		label.clear();
		hash.clear();
		return this;
	}

	public TextDatabaseBuilder mergeFrom(TextDatabase other) {
		note.addAll(other.note);
		label.addAll(other.label);
		hash.addAll(other.hash);
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			TextRecordBuilder noteBuilder = TextRecord.newBuilder();
			input.readMessage(noteBuilder);
			note.add(noteBuilder.g());
			return true;
		case 18:
			TextRecordBuilder labelBuilder = TextRecord.newBuilder();
			input.readMessage(labelBuilder);
			label.add(labelBuilder.g());
			return true;
		case 26:
			hash.add(input.readBytes().b());
			return true;
		default:
			return false;
		}
	}

	public TextDatabaseBuilder addNote(TextRecord value) {
		note.add(value);
		return this;
	}

	public TextDatabaseBuilder addNote(TextRecordBuilder value) {
		note.add(value.f());
		return this;
	}

	public TextDatabaseBuilder setNote(int index, TextRecordBuilder value) {
		note.set(index, value.f());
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
		label.add(value.f());
		return this;
	}

	public TextDatabaseBuilder setLabel(int index, TextRecordBuilder value) {
		label.set(index, value.f());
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
