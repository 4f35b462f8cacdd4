/*
 * Adware scan results of the daily report.
 */
package com.zenralix.security.service.cache;

import com.a.a.e;
import com.a.a.h;
import com.a.a.o;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanCache extends h {
	private static final ScanCache defaultInstance = new ScanCache();

	public static ScanCache getDefaultInstance() {
		return defaultInstance;
	}

	public static ScanCacheBuilder newBuilder() {
		return new ScanCacheBuilder();
	}

	public ScanCacheBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	List<ScanRecord> scanRecord = Collections.emptyList();

	@Override
	public void a(e output) throws IOException {
		b();
		for (ScanRecord item : scanRecord) {
			output.a(1, (o) item);
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (ScanRecord item : scanRecord) {
			size += e.b(1, (o) item);
		}
		memoizedSize = size;
		return size;
	}
}
