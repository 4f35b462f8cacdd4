/*
 * Builder of ScanRecord: setters mark a field present; mergeFrom reads the fields that
 * ScanRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Fills a ScanRecord; each set call raises one presence bit, and only clear() makes fields absent
 * again.
 */
public final class ScanRecordBuilder extends MessageBuilder<ScanRecord, ScanRecordBuilder> {
	private int bitField;
	private String packageName = "";
	private ScanVerdict verdict = ScanVerdict.ADWARE;
	private String signature = "";
	private int score = 0;
	private String note = "";

	ScanRecordBuilder() {
	}

	@Override
	public ScanRecord buildPartial() {
		ScanRecord message = new ScanRecord();
		message.bitField = bitField;
		message.packageName = packageName;
		message.verdict = verdict;
		message.signature = signature;
		message.score = score;
		message.note = note;
		return message;
	}

	@Override
	public ScanRecord getDefaultInstanceForType() {
		return ScanRecord.getDefaultInstance();
	}

	@Override
	public ScanRecordBuilder clear() {
		bitField = 0;
		packageName = "";
		// Verdict returns to ADWARE, the same default ScanRecord uses.
		verdict = ScanVerdict.ADWARE;
		signature = "";
		score = 0;
		note = "";
		return this;
	}

	public ScanRecordBuilder mergeFrom(ScanRecord other) {
		// Each present field of other overwrites this builder's value; absent ones leave it as is.
		if (other.hasPackageName()) {
			setPackageName(other.packageName);
		}
		if (other.hasVerdict()) {
			setVerdict(other.verdict);
		}
		if (other.hasSignature()) {
			setSignature(other.signature);
		}
		if (other.hasScore()) {
			setScore(other.score);
		}
		if (other.hasNote()) {
			setNote(other.note);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// 10, 26 and 42 are fields 1, 3 and 5 length-delimited (strings); 16 and 32 are fields 2
		// and 4 varints. Other tags return false, and a repeated tag keeps the last value.
		switch (tag) {
		case 10:
			// Decoded as UTF-8, matching copyFromUtf8 on the writing side.
			setPackageName(input.readBytes().toStringUtf8());
			return true;
		case 16:
			// The varint is mapped to an enum with ScanVerdict.valueOf, the inverse of getNumber
			// in ScanRecord.writeTo.
			setVerdict(ScanVerdict.valueOf(input.readInt32()));
			return true;
		case 26:
			setSignature(input.readBytes().toStringUtf8());
			return true;
		case 32:
			setScore(input.readInt32());
			return true;
		case 42:
			setNote(input.readBytes().toStringUtf8());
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

	public ScanRecordBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 1;
		return this;
	}

	public boolean hasVerdict() {
		return (bitField & 2) != 0;
	}

	public ScanRecordBuilder setVerdict(ScanVerdict value) {
		verdict = value;
		bitField |= 2;
		return this;
	}

	public boolean hasSignature() {
		return (bitField & 4) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public ScanRecordBuilder setSignature(String value) {
		signature = value;
		bitField |= 4;
		return this;
	}

	public boolean hasScore() {
		return (bitField & 8) != 0;
	}

	public ScanRecordBuilder setScore(int value) {
		score = value;
		bitField |= 8;
		return this;
	}

	public boolean hasNote() {
		return (bitField & 16) != 0;
	}

	public ScanRecordBuilder setNote(String value) {
		note = value;
		bitField |= 16;
		return this;
	}
}
