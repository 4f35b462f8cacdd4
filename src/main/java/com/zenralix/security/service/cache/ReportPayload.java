/*
 * What the report cache keeps and uploads: package reports and heartbeats.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Top-level cache message: a list of ReportInfo under field 1 and a list of ReportHistory under
 * field 2, each empty when absent.
 */
public final class ReportPayload extends GeneratedMessageLite {
	private static final ReportPayload defaultInstance = new ReportPayload();

	public static ReportPayload getDefaultInstance() {
		return defaultInstance;
	}

	/**
	 * The builder type of this message is ReportEnvelope; newBuilderForType and toBuilder both go
	 * through it.
	 */
	public static ReportEnvelope newBuilder() {
		return new ReportEnvelope();
	}

	@Override
	public ReportPayload getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public ReportEnvelope newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public ReportEnvelope toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	/**
	 * -1 marks the size as not yet computed; the first getSerializedSize call caches it.
	 */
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
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		// All info entries are written before any history entry, so field-1 entries always precede
		// field-2 entries on the wire.
		for (ReportInfo item : info) {
			output.writeMessage(1, item);
		}
		for (ReportHistory item : history) {
			output.writeMessage(2, item);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		// Each entry costs its tag byte, a varint length and its own size; a 100-byte ReportInfo
		// adds 1 + 1 + 100 = 102.
		for (ReportInfo item : info) {
			size += CodedOutputStream.computeMessageSize(1, item);
		}
		for (ReportHistory item : history) {
			size += CodedOutputStream.computeMessageSize(2, item);
		}
		memoizedSize = size;
		return size;
	}
}
