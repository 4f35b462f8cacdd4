/*
 * Holds one rule record with a name, created and updated times, a size, a hit count and a note,
 * each marked present by one bit of bitField. name and note hold either a String or a ByteString
 * and switch lazily: the byte getters convert a String with copyFromUtf8 and keep the result, while
 * getName and getNote convert a ByteString back with toStringUtf8 and keep the String only when
 * Internal.isValidUtf8 accepts it. getSerializedSize() sums per-field sizes and caches the total,
 * writeTo calls getSerializedSize() and then writes the present fields as numbers 1 to 6, and
 * isInitialized needs the first five fields present.
 */
package com.zenralix.security.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class Rule extends GeneratedMessageLite {
	public static Rule getDefaultInstance() {
		return Rule.defaultInstance;
	}

	public static RuleBuilder newBuilder() {
		return RuleBuilder.create();
	}

	@Override
	public Rule getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public RuleBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public RuleBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private static final Rule defaultInstance;

	static {
		defaultInstance = new Rule(true);
		defaultInstance.initFields();
	}

	Rule(RuleBuilder builder) {
		super(builder);
	}

	private Rule(boolean noInit) {
	}

	private byte memoizedInit = -1;
	private int memoizedSize = -1;
	/**
	 * Bits are 0x1 name, 0x2 createdTime, 0x4 updatedTime, 0x8 sizeBytes, 0x10 hits and 0x20 note,
	 * matching field numbers 1 to 6.
	 */
	int bitField;
	long createdTime;
	long hits;
	Object name;
	Object note;
	long sizeBytes;
	long updatedTime;

	/**
	 * Replaces a String name with its ByteString form, so later size and write calls reuse the
	 * converted value.
	 */
	private ByteString getNameBytes() {
		Object ref = this.name;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.name = b;
			return b;
		}
		return (ByteString) ref;
	}

	private ByteString getNoteBytes() {
		Object ref = this.note;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.note = b;
			return b;
		}
		return (ByteString) ref;
	}

	private void initFields() {
		this.name = "";
		this.createdTime = 0L;
		this.updatedTime = 0L;
		this.sizeBytes = 0L;
		this.hits = 0L;
		this.note = "";
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		this.getSerializedSize();
		if ((this.bitField & 0x1) == 1) {
			output.writeBytes(1, this.getNameBytes());
		}
		if ((this.bitField & 0x2) == 2) {
			output.writeInt64(2, this.createdTime);
		}
		if ((this.bitField & 0x4) == 4) {
			output.writeInt64(3, this.updatedTime);
		}
		if ((this.bitField & 0x8) == 8) {
			output.writeInt64(4, this.sizeBytes);
		}
		if ((this.bitField & 0x10) == 16) {
			output.writeInt64(5, this.hits);
		}
		if ((this.bitField & 0x20) == 32) {
			output.writeBytes(6, this.getNoteBytes());
		}
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSize;
		if (size == -1) {
			size = 0;
			if ((this.bitField & 0x1) == 1) {
				size += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
			}
			if ((this.bitField & 0x2) == 2) {
				size += CodedOutputStream.computeInt64Size(2, this.createdTime);
			}
			if ((this.bitField & 0x4) == 4) {
				size += CodedOutputStream.computeInt64Size(3, this.updatedTime);
			}
			if ((this.bitField & 0x8) == 8) {
				size += CodedOutputStream.computeInt64Size(4, this.sizeBytes);
			}
			if ((this.bitField & 0x10) == 16) {
				size += CodedOutputStream.computeInt64Size(5, this.hits);
			}
			if ((this.bitField & 0x20) == 32) {
				size += CodedOutputStream.computeBytesSize(6, this.getNoteBytes());
			}
			this.memoizedSize = size;
		}
		return size;
	}

	public boolean hasName() {
		return (this.bitField & 0x1) == 1;
	}

	public String getName() {
		Object ref = this.name;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString b = (ByteString) ref;
		// When Internal.isValidUtf8(b) returns false the String is not stored, so each call
		// converts again.
		String s = b.toStringUtf8();
		if (Internal.isValidUtf8(b)) {
			this.name = s;
		}
		return s;
	}

	public boolean hasCreatedTime() {
		return (this.bitField & 0x2) == 2;
	}

	public long getCreatedTime() {
		return this.createdTime;
	}

	public boolean hasUpdatedTime() {
		return (this.bitField & 0x4) == 4;
	}

	public long getUpdatedTime() {
		return this.updatedTime;
	}

	public boolean hasSizeBytes() {
		return (this.bitField & 0x8) == 8;
	}

	public long getSizeBytes() {
		return this.sizeBytes;
	}

	public boolean hasHits() {
		return (this.bitField & 0x10) == 16;
	}

	public long getHits() {
		return this.hits;
	}

	public boolean hasNote() {
		return (this.bitField & 0x20) == 32;
	}

	public String getNote() {
		Object ref = this.note;
		if (ref instanceof String) {
			return (String) ref;
		}
		ByteString b = (ByteString) ref;
		String s = b.toStringUtf8();
		if (Internal.isValidUtf8(b)) {
			this.note = s;
		}
		return s;
	}

	/**
	 * For example, bitField 0x1F or 0x3F passes because note is optional, while 0x1E lacks the
	 * name bit and fails. Each outcome is cached in memoizedInit as 1 or 0.
	 */
	public final boolean isInitialized() {
		boolean isInitialized = true;
		boolean b = this.memoizedInit != -1;
		if (b) {
			isInitialized = (this.memoizedInit == 1);
		} else if (!this.hasName()) {
			// The assignment stores 0, and the comparison with 1 yields false.
			isInitialized = (this.memoizedInit = 0) == 1;
		} else if (!this.hasCreatedTime()) {
			isInitialized = (this.memoizedInit = 0) == 1;
		} else if (!this.hasUpdatedTime()) {
			isInitialized = (this.memoizedInit = 0) == 1;
		} else if (!this.hasSizeBytes()) {
			isInitialized = (this.memoizedInit = 0) == 1;
		} else if (!this.hasHits()) {
			isInitialized = (this.memoizedInit = 0) == 1;
		} else {
			this.memoizedInit = 1;
		}
		return isInitialized;
	}
}
