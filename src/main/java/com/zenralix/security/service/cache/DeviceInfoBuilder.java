/*
 * Builder of DeviceInfo: each setter fills the DeviceInfo field of the same position and marks it
 * present; mergeFrom reads the fields that DeviceInfo.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Presence bits double per field, from 1 for simCountry to 256 for sdkVersion; a field set to its
 * default value still counts as present.
 */
public final class DeviceInfoBuilder extends MessageBuilder<DeviceInfo, DeviceInfoBuilder> {
	private int bitField;
	private String simCountry = "";
	private String networkCountry = "";
	private String language = "";
	private String imsi = "";
	private String networkType = "";
	private String deviceModel = "";
	private String buildId = "";
	private String operatorName = "";
	private int sdkVersion = 0;

	static DeviceInfoBuilder create() {
		return new DeviceInfoBuilder();
	}

	@Override
	public DeviceInfo buildPartial() {
		// Copies the current values and bits into a new message; later setter calls change the
		// builder's references only, not messages already built.
		DeviceInfo message = new DeviceInfo(this);
		message.bitField = bitField;
		message.simCountry = simCountry;
		message.networkCountry = networkCountry;
		message.language = language;
		message.imsi = imsi;
		message.networkType = networkType;
		message.deviceModel = deviceModel;
		message.buildId = buildId;
		message.operatorName = operatorName;
		message.sdkVersion = sdkVersion;
		return message;
	}

	@Override
	public DeviceInfo getDefaultInstanceForType() {
		return DeviceInfo.getDefaultInstance();
	}

	@Override
	public DeviceInfoBuilder clear() {
		// Returns the builder to the state create() gives: every field at its initial value and no
		// bit set.
		bitField = 0;
		simCountry = "";
		networkCountry = "";
		language = "";
		imsi = "";
		networkType = "";
		deviceModel = "";
		buildId = "";
		operatorName = "";
		sdkVersion = 0;
		return this;
	}

	/**
	 * Copies from other only the fields whose bit is set there, overwriting this builder's value
	 * and setting its bit; fields other lacks keep what this builder already holds. For example,
	 * other.bitField 9 (1 | 8) copies simCountry and imsi and nothing else. It tests
	 * other.bitField directly instead of calling has-methods.
	 */
	public DeviceInfoBuilder a(DeviceInfo other) {
		if ((other.bitField & 1) != 0) {
			setSimCountry(other.getSimCountry());
		}
		if ((other.bitField & 2) != 0) {
			setNetworkCountry(other.getNetworkCountry());
		}
		if ((other.bitField & 4) != 0) {
			setLanguage(other.getLanguage());
		}
		if ((other.bitField & 8) != 0) {
			setImsi(other.getImsi());
		}
		if ((other.bitField & 16) != 0) {
			setNetworkType(other.getNetworkType());
		}
		if ((other.bitField & 32) != 0) {
			setDeviceModel(other.getDeviceModel());
		}
		if ((other.bitField & 64) != 0) {
			setBuildId(other.getBuildId());
		}
		if ((other.bitField & 128) != 0) {
			setOperatorName(other.getOperatorName());
		}
		if ((other.bitField & 256) != 0) {
			setSdkVersion(other.getSdkVersion());
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tags are (field << 3) | wire type. 50 is (6 << 3) | 2, field 6 as length-delimited UTF-8
		// bytes, and the string fields run up to 106 for field 13. 112 is (14 << 3) | 0, so
		// sdkVersion is field 14 as a varint. Any other tag returns false unread, and a field seen
		// twice keeps its last value.
		switch (tag) {
		case 50:
			setSimCountry(input.readBytes().toStringUtf8());
			return true;
		case 58:
			setNetworkCountry(input.readBytes().toStringUtf8());
			return true;
		case 66:
			setLanguage(input.readBytes().toStringUtf8());
			return true;
		case 74:
			setImsi(input.readBytes().toStringUtf8());
			return true;
		case 82:
			setNetworkType(input.readBytes().toStringUtf8());
			return true;
		case 90:
			setDeviceModel(input.readBytes().toStringUtf8());
			return true;
		case 98:
			setBuildId(input.readBytes().toStringUtf8());
			return true;
		case 106:
			setOperatorName(input.readBytes().toStringUtf8());
			return true;
		case 112:
			setSdkVersion(input.readInt32());
			return true;
		default:
			return false;
		}
	}

	public DeviceInfoBuilder setSimCountry(String value) {
		simCountry = value;
		bitField |= 1;
		return this;
	}

	public DeviceInfoBuilder setNetworkCountry(String value) {
		networkCountry = value;
		bitField |= 2;
		return this;
	}

	public DeviceInfoBuilder setLanguage(String value) {
		language = value;
		bitField |= 4;
		return this;
	}

	public DeviceInfoBuilder setImsi(String value) {
		imsi = value;
		bitField |= 8;
		return this;
	}

	public DeviceInfoBuilder setNetworkType(String value) {
		networkType = value;
		bitField |= 16;
		return this;
	}

	public DeviceInfoBuilder setDeviceModel(String value) {
		deviceModel = value;
		bitField |= 32;
		return this;
	}

	public DeviceInfoBuilder setBuildId(String value) {
		buildId = value;
		bitField |= 64;
		return this;
	}

	public DeviceInfoBuilder setOperatorName(String value) {
		operatorName = value;
		bitField |= 128;
		return this;
	}

	public DeviceInfoBuilder setSdkVersion(int value) {
		sdkVersion = value;
		bitField |= 256;
		return this;
	}
}
