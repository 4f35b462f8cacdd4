/*
 * Builder of AppInfo: each setter fills the AppInfo field of the same position and marks it
 * present; mergeFrom reads the fields that AppInfo.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

public final class AppInfoBuilder extends MessageBuilder<AppInfo, AppInfoBuilder> {
	private int bitField;
	private String imei = "";
	private String packageName = "";
	private int versionCode = 0;
	private String channel = "";

	static AppInfoBuilder create() {
		return new AppInfoBuilder();
	}

	@Override
	public AppInfo buildPartial() {
		AppInfo message = new AppInfo(this);
		message.bitField = bitField;
		message.imei = imei;
		message.packageName = packageName;
		message.versionCode = versionCode;
		message.channel = channel;
		return message;
	}

	@Override
	public AppInfo getDefaultInstanceForType() {
		return AppInfo.getDefaultInstance();
	}

	@Override
	public AppInfoBuilder clear() {
		bitField = 0;
		imei = "";
		packageName = "";
		versionCode = 0;
		channel = "";
		return this;
	}

	public AppInfoBuilder a(AppInfo other) {
		if ((other.bitField & 1) != 0) {
			setImei(other.getImei());
		}
		if ((other.bitField & 2) != 0) {
			setPackageName(other.getPackageName());
		}
		if ((other.bitField & 4) != 0) {
			setVersionCode(other.getVersionCode());
		}
		if ((other.bitField & 8) != 0) {
			setChannel(other.getChannel());
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		case 18:
			setImei(input.readBytes().toStringUtf8());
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
		default:
			return false;
		}
	}

	public AppInfoBuilder setImei(String value) {
		imei = value;
		bitField |= 1;
		return this;
	}

	public AppInfoBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 2;
		return this;
	}

	public AppInfoBuilder setVersionCode(int value) {
		versionCode = value;
		bitField |= 4;
		return this;
	}

	public AppInfoBuilder setChannel(String value) {
		channel = value;
		bitField |= 8;
		return this;
	}
}
