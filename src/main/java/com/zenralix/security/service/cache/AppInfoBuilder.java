/*
 * Builder of AppInfo: each setter fills the AppInfo field of the same position and marks it
 * present; a(InputStream) reads the fields that AppInfo.a(e) writes.
 */
package com.zenralix.security.service.cache;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class AppInfoBuilder extends i<AppInfo, AppInfoBuilder> {
	private int bitField;
	private String imei = "";
	private String packageName = "";
	private int versionCode = 0;
	private String signatureHash = "";

	static AppInfoBuilder create() {
		return new AppInfoBuilder();
	}

	@Override
	public AppInfo g() {
		AppInfo message = new AppInfo(this);
		message.bitField = bitField;
		message.imei = imei;
		message.packageName = packageName;
		message.versionCode = versionCode;
		message.signatureHash = signatureHash;
		return message;
	}

	@Override
	public AppInfoBuilder d() {
		bitField = 0;
		imei = "";
		packageName = "";
		versionCode = 0;
		signatureHash = "";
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
			setChannel(other.getSignatureHash());
		}
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
		case 18:
			setImei(input.readBytes().b());
			return true;
		case 26:
			setPackageName(input.readBytes().b());
			return true;
		case 32:
			setVersionCode(input.readInt32());
			return true;
		case 42:
			setChannel(input.readBytes().b());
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
		signatureHash = value;
		bitField |= 8;
		return this;
	}
}
