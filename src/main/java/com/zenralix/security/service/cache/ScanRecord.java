/*
 * One adware scan result of a package.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class ScanRecord extends h {
	private static final ScanRecord defaultInstance = new ScanRecord();

	public static ScanRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static ScanRecordBuilder newBuilder() {
		return new ScanRecordBuilder();
	}

	public ScanRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	ScanVerdict verdict = ScanVerdict.ADWARE;
	String signature = "";
	int score = 0;
	String note = "";

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasVerdict() {
		return (bitField & 2) != 0;
	}

	public boolean hasSignature() {
		return (bitField & 4) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public boolean hasScore() {
		return (bitField & 8) != 0;
	}

	public boolean hasNote() {
		return (bitField & 16) != 0;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			output.a(2, verdict.getNumber());
		}
		if ((bitField & 4) != 0) {
			output.a(3, c.a(signature));
		}
		if ((bitField & 8) != 0) {
			output.a(4, score);
		}
		if ((bitField & 16) != 0) {
			output.a(5, c.a(note));
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			size += e.b(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			size += e.c(2, verdict.getNumber());
		}
		if ((bitField & 4) != 0) {
			size += e.b(3, c.a(signature));
		}
		if ((bitField & 8) != 0) {
			size += e.c(4, score);
		}
		if ((bitField & 16) != 0) {
			size += e.b(5, c.a(note));
		}
		memoizedSize = size;
		return size;
	}
}
