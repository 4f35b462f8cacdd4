/*
 * Holds one rule record with a name, created and updated times, a size, a hit count and a note,
 * each marked present by one bit of bitField. name and note hold either a String or a c and switch
 * lazily: the byte getters convert a String with c.a and keep the result, while getName and
 * getNote convert a c back with b() and keep the String only when j.a accepts it. b() sums
 * per-field sizes and caches the total, a() calls b() and then writes the present fields as
 * numbers 1 to 6, and isInitialized needs the first five fields present.
 */
package com.zenralix.security.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;

public final class Rule extends h {
	public static Rule getDefaultInstance() {
		return Rule.defaultInstance;
	}

	public static RuleBuilder newBuilder() {
		return RuleBuilder.create();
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
	 * Replaces a String name with its c form, so later size and write calls reuse the converted
	 * value.
	 */
	private c getNameBytes() {
		Object ref = this.name;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			this.name = b;
			return b;
		}
		return (c) ref;
	}

	private c getNoteBytes() {
		Object ref = this.note;
		if (ref instanceof String) {
			c b = c.a((String) ref);
			this.note = b;
			return b;
		}
		return (c) ref;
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
	public void a(e output) throws IOException {
		this.b();
		if ((this.bitField & 0x1) == 1) {
			output.a(1, this.getNameBytes());
		}
		if ((this.bitField & 0x2) == 2) {
			output.a(2, this.createdTime);
		}
		if ((this.bitField & 0x4) == 4) {
			output.a(3, this.updatedTime);
		}
		if ((this.bitField & 0x8) == 8) {
			output.a(4, this.sizeBytes);
		}
		if ((this.bitField & 0x10) == 16) {
			output.a(5, this.hits);
		}
		if ((this.bitField & 0x20) == 32) {
			output.a(6, this.getNoteBytes());
		}
	}

	@Override
	public int b() {
		int size = this.memoizedSize;
		if (size == -1) {
			size = 0;
			if ((this.bitField & 0x1) == 1) {
				size += e.b(1, this.getNameBytes());
			}
			if ((this.bitField & 0x2) == 2) {
				size += e.b(2, this.createdTime);
			}
			if ((this.bitField & 0x4) == 4) {
				size += e.b(3, this.updatedTime);
			}
			if ((this.bitField & 0x8) == 8) {
				size += e.b(4, this.sizeBytes);
			}
			if ((this.bitField & 0x10) == 16) {
				size += e.b(5, this.hits);
			}
			if ((this.bitField & 0x20) == 32) {
				size += e.b(6, this.getNoteBytes());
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
		c b = (c) ref;
		// When j.a(b) returns false the String is not stored, so each call converts again.
		String s = b.b();
		if (j.a(b)) {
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
		c b = (c) ref;
		String s = b.b();
		if (j.a(b)) {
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
