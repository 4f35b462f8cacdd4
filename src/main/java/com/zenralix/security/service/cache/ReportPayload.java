/*
 * What the report cache keeps and uploads: package reports and heartbeats.
 */
package com.zenralix.security.service.cache;

import com.a.a.e;
import com.a.a.h;
import com.a.a.o;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public final class ReportPayload extends h {
	private static final ReportPayload defaultInstance = new ReportPayload();

	public static ReportPayload getDefaultInstance() {
		return defaultInstance;
	}

	public static ReportEnvelope newBuilder() {
		return new ReportEnvelope();
	}

	public ReportEnvelope toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	List<ReportInfo> info = Collections.emptyList();
	List<ReportHistory> history = Collections.emptyList();

	public int getInfoCount() {
		return info.size();
	}

	public ReportInfo getInfo(int index) {
		return info.get(index);
	}

	public int getHistoryCount() {
		return history.size();
	}

	public ReportHistory getHistory(int index) {
		return history.get(index);
	}

	@Override
	public void a(e output) throws IOException {
		b();
		for (ReportInfo item : info) {
			output.a(1, (o) item);
		}
		for (ReportHistory item : history) {
			output.a(2, (o) item);
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (ReportInfo item : info) {
			size += e.b(1, (o) item);
		}
		for (ReportHistory item : history) {
			size += e.b(2, (o) item);
		}
		memoizedSize = size;
		return size;
	}

	public int getSerializedSize() {
		return b();
	}

	public void writeTo(OutputStream stream) throws IOException {
		a(stream);
	}
}
