/*
 * A text of a package: a note or a label.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class TextRecord extends h {
	private static final TextRecord defaultInstance = new TextRecord();

	public static TextRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static TextRecordBuilder newBuilder() {
		return new TextRecordBuilder();
	}

	public TextRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	String text = "";

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasText() {
		return (bitField & 2) != 0;
	}

	public String getText() {
		return text;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			output.a(2, c.a(text));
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
			size += e.b(2, c.a(text));
		}
		memoizedSize = size;
		return size;
	}
}
