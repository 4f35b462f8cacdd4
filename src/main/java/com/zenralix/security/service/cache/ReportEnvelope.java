/*
 * Builder of ReportPayload: setters mark a field present; a(InputStream) reads the fields that
 * ReportPayload.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import com.a.a.l;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ReportEnvelope extends i<ReportPayload, ReportEnvelope> {
	private int bitField;
	private List<ReportInfo> info = new ArrayList<ReportInfo>();
	private List<ReportHistory> history = new ArrayList<ReportHistory>();

	ReportEnvelope() {
	}

	@Override
	public ReportPayload g() {
		ReportPayload message = new ReportPayload();
		message.bitField = bitField;
		message.info = new ArrayList<ReportInfo>(info);
		message.history = new ArrayList<ReportHistory>(history);
		return message;
	}

	public ReportPayload build() {
		return f();
	}

	@Override
	public ReportEnvelope d() {
		bitField = 0;
		info.clear();
		history.clear();
		return this;
	}

	public ReportEnvelope mergeFrom(ReportPayload other) {
		info.addAll(other.info);
		history.addAll(other.history);
		return this;
	}

	public ReportEnvelope mergeFrom(InputStream input) throws l {
		return a(input);
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 10:
			ReportInfoBuilder infoBuilder = ReportInfo.newBuilder();
			input.readMessage(infoBuilder);
			info.add(infoBuilder.g());
			return true;
		case 18:
			ReportHistoryBuilder historyBuilder = ReportHistory.newBuilder();
			input.readMessage(historyBuilder);
			history.add(historyBuilder.g());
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
		info.add(value.f());
		return this;
	}

	public ReportEnvelope removeInfo(int index) {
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
		history.add(value.f());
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
