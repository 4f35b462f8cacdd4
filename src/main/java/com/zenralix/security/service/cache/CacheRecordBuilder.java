/*
 * Builder of CacheRecord: each setter fills the CacheRecord field of the same position and marks it
 * present; mergeFrom reads the fields that CacheRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Setting a field to its default value still sets its bit, so whether a field is present is never
 * inferred from its value.
 */
public final class CacheRecordBuilder extends MessageBuilder<CacheRecord, CacheRecordBuilder> {
	/**
	 * Presence bits are 1 deviceId, 2 packageName, 4 versionCode, 8 channel, 16 language, 32
	 * requestType, 64 extraInfo and 128 sdkVersion, so bit k belongs to wire field k + 2.
	 */
	private int bitField;
	private String deviceId = "";
	private String packageName = "";
	private int versionCode = 0;
	private String channel = "";
	private String language = "";
	private int requestType = 0;
	private ExtraInfo extraInfo = ExtraInfo.getDefaultInstance();
	private int sdkVersion = 0;

	static CacheRecordBuilder create() {
		return new CacheRecordBuilder();
	}

	@Override
	public CacheRecord buildPartial() {
		// Copies the current values and bits into a new message; later setter calls replace the
		// builder's own references and so affect only messages built afterwards.
		CacheRecord message = new CacheRecord(this);
		message.bitField = bitField;
		message.deviceId = deviceId;
		message.packageName = packageName;
		message.versionCode = versionCode;
		message.channel = channel;
		message.language = language;
		message.requestType = requestType;
		message.extraInfo = extraInfo;
		message.sdkVersion = sdkVersion;
		return message;
	}

	@Override
	public CacheRecord getDefaultInstanceForType() {
		return CacheRecord.getDefaultInstance();
	}

	@Override
	public CacheRecordBuilder clear() {
		// Resets every field to its initial value and clears all bits, giving the same state that
		// create() returns.
		bitField = 0;
		deviceId = "";
		packageName = "";
		versionCode = 0;
		channel = "";
		language = "";
		requestType = 0;
		extraInfo = ExtraInfo.getDefaultInstance();
		sdkVersion = 0;
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Each tag is the field number shifted left three bits plus the wire type. For example, 18
		// is (2 << 3) | 2, field 2 as length-delimited bytes, and 32 is (4 << 3) | 0, field 4 as a
		// varint. Fields 2 to 9 are handled here. Any other tag, field 1 included, returns false
		// without being read. A field that appears twice keeps its last value.
		switch (tag) {
		case 18:
			setDeviceId(input.readBytes().toStringUtf8());
			return true;
		case 26:
			setPackageName(input.readBytes().toStringUtf8());
			return true;
		case 32:
			setVersionCode(input.readInt32());
			return true;
		case 42:
			setChannel(input.readBytes().toStringUtf8());
			return true;
		case 50:
			setLanguage(input.readBytes().toStringUtf8());
			return true;
		case 56:
			setRequestType(input.readInt32());
			return true;
		case 66:
			// The nested message is read into a fresh builder and replaces extraInfo, so if field
			// 8 occurs twice the second occurrence wins instead of being merged with the first.
			ExtraInfoBuilder extraBuilder = ExtraInfo.newBuilder();
			input.readMessage(extraBuilder, extensionRegistry);
			setExtraInfo(extraBuilder.buildPartial());
			return true;
		case 72:
			setSdkVersion(input.readInt32());
			return true;
		default:
			return false;
		}
	}

	public CacheRecordBuilder setDeviceId(String value) {
		deviceId = value;
		bitField |= 1;
		return this;
	}

	public CacheRecordBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 2;
		return this;
	}

	public CacheRecordBuilder setVersionCode(int value) {
		versionCode = value;
		bitField |= 4;
		return this;
	}

	public CacheRecordBuilder setChannel(String value) {
		channel = value;
		bitField |= 8;
		return this;
	}

	public CacheRecordBuilder setLanguage(String value) {
		language = value;
		bitField |= 16;
		return this;
	}

	public CacheRecordBuilder setRequestType(int value) {
		requestType = value;
		bitField |= 32;
		return this;
	}

	public CacheRecordBuilder setExtraInfo(ExtraInfo value) {
		extraInfo = value;
		bitField |= 64;
		return this;
	}

	public CacheRecordBuilder setSdkVersion(int value) {
		sdkVersion = value;
		bitField |= 128;
		return this;
	}
}
