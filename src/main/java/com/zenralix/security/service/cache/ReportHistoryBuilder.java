/*
 * Builder of ReportHistory: setters mark a field present; mergeFrom reads the fields that
 * ReportHistory.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the parts of a ReportHistory; each set call stores the value and raises a bit in
 * bitField, so buildPartial can tell a field set to its default from one never set.
 */
public final class ReportHistoryBuilder extends MessageBuilder<ReportHistory, ReportHistoryBuilder> {
	/**
	 * Presence bits: 1 for day, 2 for appInfo, 4 for deviceInfo; counter has no bit, and an empty
	 * list means no counters.
	 */
	private int bitField;
	private long day = 0L;
	private List<Integer> counter = new ArrayList<Integer>();
	private AppInfo appInfo = AppInfo.getDefaultInstance();
	private DeviceInfo deviceInfo = DeviceInfo.getDefaultInstance();

	ReportHistoryBuilder() {
	}

	@Override
	public ReportHistory buildPartial() {
		ReportHistory message = new ReportHistory();
		message.bitField = bitField;
		message.day = day;
		// The list is copied so counters added to this builder later do not show up in a message
		// already built; appInfo and deviceInfo are handed over by reference.
		message.counter = new ArrayList<Integer>(counter);
		message.appInfo = appInfo;
		message.deviceInfo = deviceInfo;
		return message;
	}

	@Override
	public ReportHistory getDefaultInstanceForType() {
		return ReportHistory.getDefaultInstance();
	}

	@Override
	public ReportHistoryBuilder clear() {
		// Zeroing the bits makes every has method report false again, even though buildPartial
		// would still copy the default values set below.
		bitField = 0;
		day = 0L;
		counter.clear();
		appInfo = AppInfo.getDefaultInstance();
		deviceInfo = DeviceInfo.getDefaultInstance();
		return this;
	}

	public ReportHistoryBuilder mergeFrom(ReportHistory other) {
		// Only fields marked present in other overwrite this builder; counters are appended after
		// the ones already here, so merging the same history twice doubles them.
		if (other.hasDay()) {
			setDay(other.day);
		}
		counter.addAll(other.counter);
		// appInfo and deviceInfo replace the current value whole; their inner fields are not
		// merged.
		if (other.hasAppInfo()) {
			setAppInfo(other.appInfo);
		}
		if (other.hasDeviceInfo()) {
			setDeviceInfo(other.deviceInfo);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// A tag is field number * 8 + wire type: 8 is field 1 varint, 16 is field 2 varint, and 26
		// and 34 are fields 3 and 4 length-delimited. Any other tag returns false and is left to
		// the caller.
		switch (tag) {
		case 8:
			setDay(input.readInt64());
			return true;
		case 16:
			// Each tag-16 entry appends one counter, so repeated occurrences keep their stream
			// order.
			counter.add(input.readInt32());
			return true;
		case 26:
			// The nested message is read into its own fresh builder and then replaces appInfo; a
			// second tag 26 in the same stream replaces the first.
			AppInfoBuilder appInfoBuilder = AppInfo.newBuilder();
			input.readMessage(appInfoBuilder, extensionRegistry);
			setAppInfo(appInfoBuilder.buildPartial());
			return true;
		case 34:
			DeviceInfoBuilder deviceInfoBuilder = DeviceInfo.newBuilder();
			input.readMessage(deviceInfoBuilder, extensionRegistry);
			setDeviceInfo(deviceInfoBuilder.buildPartial());
			return true;
		default:
			return false;
		}
	}

	public boolean hasDay() {
		return (bitField & 1) != 0;
	}

	public long getDay() {
		return day;
	}

	public ReportHistoryBuilder setDay(long value) {
		day = value;
		bitField |= 1;
		return this;
	}

	public int getCounterCount() {
		return counter.size();
	}

	public int getCounter(int index) {
		return counter.get(index);
	}

	public ReportHistoryBuilder addCounter(Integer value) {
		counter.add(value);
		return this;
	}

	public ReportHistoryBuilder setCounter(int index, int value) {
		counter.set(index, value);
		return this;
	}

	public boolean hasAppInfo() {
		return (bitField & 2) != 0;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public ReportHistoryBuilder setAppInfo(AppInfo value) {
		appInfo = value;
		bitField |= 2;
		return this;
	}

	public boolean hasDeviceInfo() {
		return (bitField & 4) != 0;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public ReportHistoryBuilder setDeviceInfo(DeviceInfo value) {
		deviceInfo = value;
		bitField |= 4;
		return this;
	}
}
