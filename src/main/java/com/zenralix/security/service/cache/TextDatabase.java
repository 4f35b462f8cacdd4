/*
 * Notes and labels of the daily report, and the hashes of texts already sent.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.o;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class TextDatabase extends h {
	private static final TextDatabase defaultInstance = new TextDatabase();

	public static TextDatabase getDefaultInstance() {
		return defaultInstance;
	}

	public static TextDatabaseBuilder newBuilder() {
		return new TextDatabaseBuilder();
	}

	public TextDatabaseBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	List<TextRecord> note = Collections.emptyList();
	List<TextRecord> label = Collections.emptyList();
	List<String> hash = Collections.emptyList();

	public TextRecord getLabel(int index) {
		return label.get(index);
	}

	public int getHashCount() {
		return hash.size();
	}

	public String getHash(int index) {
		return hash.get(index);
	}

	@Override
	public void a(e output) throws IOException {
		b();
		for (TextRecord item : note) {
			output.a(1, (o) item);
		}
		for (TextRecord item : label) {
			output.a(2, (o) item);
		}
		for (String item : hash) {
			output.a(3, c.a(item));
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (TextRecord item : note) {
			size += e.b(1, (o) item);
		}
		for (TextRecord item : label) {
			size += e.b(2, (o) item);
		}
		for (String item : hash) {
			size += e.b(3, c.a(item));
		}
		memoizedSize = size;
		return size;
	}
}
