/*
 * Builder of ReportPayload: setters mark a field present; mergeFrom reads the fields that
 * ReportPayload.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds two repeated lists, info as field 1 and history as field 2, neither with a presence bit;
 * bitField is only ever assigned 0 in this class, so built messages carry 0.
 */
public final class ReportEnvelope extends MessageBuilder<ReportPayload, ReportEnvelope> {
	private int bitField;
	private List<ReportInfo> info = new ArrayList<ReportInfo>();
	private List<ReportHistory> history = new ArrayList<ReportHistory>();

	ReportEnvelope() {
	}

	@Override
	public ReportPayload buildPartial() {
		ReportPayload message = new ReportPayload();
		message.bitField = bitField;
		// Copying the lists means later add, remove or clear calls on this builder do not change a
		// message already built; the list elements themselves are shared.
		message.info = new ArrayList<ReportInfo>(info);
		message.history = new ArrayList<ReportHistory>(history);
		return message;
	}

	@Override
	public ReportPayload getDefaultInstanceForType() {
		return ReportPayload.getDefaultInstance();
	}

	@Override
	public ReportEnvelope clear() {
		bitField = 0;
		info.clear();
		history.clear();
		return this;
	}

	public ReportEnvelope mergeFrom(ReportPayload other) {
		// Appends rather than replaces: merging a payload with 2 info entries into a builder
		// holding 3 leaves 5.
		info.addAll(other.info);
		history.addAll(other.history);
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		case 10:
			// Each occurrence of tag 10, (1 << 3) | 2, is parsed into a fresh builder and
			// appended, so entries keep their wire order.
			ReportInfoBuilder infoBuilder = ReportInfo.newBuilder();
			input.readMessage(infoBuilder, extensionRegistry);
			info.add(infoBuilder.buildPartial());
			return true;
		case 18:
			// Tag 18, (2 << 3) | 2, is handled the same way, appending one history entry per
			// occurrence.
			ReportHistoryBuilder historyBuilder = ReportHistory.newBuilder();
			input.readMessage(historyBuilder, extensionRegistry);
			history.add(historyBuilder.buildPartial());
			return true;
		default:
			return false;
		}
	}

	public int getInfoCount() {
		return info.size();
	}

	public ReportInfo getInfo(int index) {
		return info.get(index);
	}

	public ReportEnvelope addInfo(ReportInfo value) {
		info.add(value);
		return this;
	}

	public ReportEnvelope addInfo(ReportInfoBuilder value) {
		info.add(value.build());
		return this;
	}

	public ReportEnvelope removeInfo(int index) {
		// Removes by position; an index outside 0 to size - 1 throws IndexOutOfBoundsException
		// from ArrayList.
		info.remove(index);
		return this;
	}

	public ReportEnvelope clearInfos() {
		info.clear();
		return this;
	}

	public int getHistoryCount() {
		return history.size();
	}

	public ReportHistory getHistory(int index) {
		return history.get(index);
	}

	public ReportEnvelope addHistory(ReportHistory value) {
		history.add(value);
		return this;
	}

	public ReportEnvelope addHistory(ReportHistoryBuilder value) {
		history.add(value.build());
		return this;
	}

	public ReportEnvelope removeHistory(int index) {
		history.remove(index);
		return this;
	}

	public ReportEnvelope clearHistories() {
		history.clear();
		return this;
	}
}
