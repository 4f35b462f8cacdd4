/*
 * Holds nine device attributes as a message that tracks presence with one bit per field in
 * bitField, running from 0x1 for simCountry to 0x100 for sdkVersion. Each string field stores
 * either a String or a c. The getters switch it to whichever form was asked for last, so repeated
 * reads or writes don't convert again. b() adds up a size term for each present field and caches
 * the total. a(e) calls b() and then passes each present field, with its number from 6 to 14, to
 * the writer. isInitialized() caches whether all eight string fields are present.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;

public final class DeviceInfo extends h {
	/**
	 * Sets only the values and never bitField, so on the default instance every has method reports
	 * false while the getters return empty strings and 0.
	 */
	private void initFields() {
		this.simCountry = "";
		this.networkCountry = "";
		this.language = "";
		this.imsi = "";
		this.imei = "";
		this.deviceModel = "";
		this.buildId = "";
		this.operatorName = "";
		this.sdkVersion = 0;
	}

	public static DeviceInfoBuilder newBuilder(DeviceInfo paramAppInfo) {
		return newBuilder().a(paramAppInfo);
	}

	public static DeviceInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static DeviceInfoBuilder newBuilder() {
		return DeviceInfoBuilder.create();
	}

	@Override
	public void a(e paramf) throws IOException {
		// b() runs first so the size cache is filled before anything is written; fields are then
		// emitted in ascending field number, each only when its bit is set.
		b();
		if ((0x1 & this.bitField) == 1)
			paramf.a(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			paramf.a(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			paramf.a(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			paramf.a(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			paramf.a(10, getImeiBytes());
		if ((0x20 & this.bitField) == 32)
			paramf.a(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			paramf.a(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			paramf.a(13, getOperatorNameBytes());
		if ((0x100 & this.bitField) == 256)
			paramf.a(14, this.sdkVersion);
	}

	@Override
	public int b() {
		int i = 0;
		// Returns the cached total once memoizedSerializedSize is no longer -1; nothing here
		// resets it, so later calls keep returning the first total. Otherwise one term is added
		// per set bit: bitField 0x41 adds only the terms for simCountry (field 6) and buildId
		// (field 12).
		int j = this.memoizedSerializedSize;
		if (j != -1)
			return j;
		if ((0x1 & this.bitField) == 1)
			i = 0 + e.b(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			i += e.b(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			i += e.b(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			i += e.b(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			i += e.b(10, getImeiBytes());
		if ((0x20 & this.bitField) == 32)
			i += e.b(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			i += e.b(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			i += e.b(13, getOperatorNameBytes());
		// sdkVersion is the only int field, so its term comes from e.c rather than e.b.
		if ((0x100 & this.bitField) == 256)
			i += e.c(14, this.sdkVersion);
		this.memoizedSerializedSize = i;
		return i;
	}

	/**
	 * A String stored in the field is returned as it is. A c is converted with b(), and the String
	 * replaces it in the field only when j.a accepts the c; otherwise every call converts again.
	 * The other string getters below work the same way.
	 */
	public String getBuildId() {
		Object localObject = this.buildId;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.buildId = str;
		return str;
	}

	/**
	 * Converts a stored String with c.a and keeps the c in the field, so the field is in byte form
	 * after a size or write pass until a String getter switches it back.
	 */
	private c getBuildIdBytes() {
		Object localObject = this.buildId;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.buildId = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getDeviceModel() {
		Object localObject = this.deviceModel;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.deviceModel = str;
		return str;
	}

	private c getDeviceModelBytes() {
		Object localObject = this.deviceModel;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.deviceModel = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getImei() {
		Object localObject = this.imei;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.imei = str;
		return str;
	}

	private c getImeiBytes() {
		Object localObject = this.imei;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.imei = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getImsi() {
		Object localObject = this.imsi;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.imsi = str;
		return str;
	}

	private c getImsiBytes() {
		Object localObject = this.imsi;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.imsi = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getLanguage() {
		Object localObject = this.language;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.language = str;
		return str;
	}

	private c getLanguageBytes() {
		Object localObject = this.language;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.language = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getNetworkCountry() {
		Object localObject = this.networkCountry;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.networkCountry = str;
		return str;
	}

	private c getNetworkCountryBytes() {
		Object localObject = this.networkCountry;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.networkCountry = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getOperatorName() {
		Object localObject = this.operatorName;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.operatorName = str;
		return str;
	}

	private c getOperatorNameBytes() {
		Object localObject = this.operatorName;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.operatorName = localc;
			return localc;
		}
		return (c) localObject;
	}

	public int getSdkVersion() {
		return this.sdkVersion;
	}

	public String getSimCountry() {
		Object localObject = this.simCountry;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.simCountry = str;
		return str;
	}

	private c getSimCountryBytes() {
		Object localObject = this.simCountry;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.simCountry = localc;
			return localc;
		}
		return (c) localObject;
	}

	/**
	 * Each has method tests the same bit that a(e) and b() test for that field; the getters never
	 * check it.
	 */
	public boolean hasBuildId() {
		return (0x40 & this.bitField) == 64;
	}

	public boolean hasDeviceModel() {
		return (0x20 & this.bitField) == 32;
	}

	public boolean hasImei() {
		return (0x10 & this.bitField) == 16;
	}

	public boolean hasImsi() {
		return (0x8 & this.bitField) == 8;
	}

	public boolean hasLanguage() {
		return (0x4 & this.bitField) == 4;
	}

	public boolean hasNetworkCountry() {
		return (0x2 & this.bitField) == 2;
	}

	public boolean hasOperatorName() {
		return (0x80 & this.bitField) == 128;
	}

	public boolean hasSdkVersion() {
		return (0x100 & this.bitField) == 256;
	}

	public boolean hasSimCountry() {
		return (0x1 & this.bitField) == 1;
	}

	public final boolean isInitialized() {
		// memoizedIsInitialized is -1 until the first call and 1 or 0 after it. sdkVersion is not
		// required.
		byte b1 = this.memoizedIsInitialized;
		if (b1 != -1) {
			boolean bool = false;
			if (b1 == 1)
				bool = true;
			return bool;
		}
		// The checks stop at the first missing string field. For example, bitField 0xFF has all
		// eight strings and caches 1, while 0x1FE lacks simCountry and caches 0 at the first test.
		if (!hasSimCountry())
			this.memoizedIsInitialized = 0;
		else if (!hasNetworkCountry())
			this.memoizedIsInitialized = 0;
		else if (!hasLanguage())
			this.memoizedIsInitialized = 0;
		else if (!hasImsi())
			this.memoizedIsInitialized = 0;
		else if (!hasImei())
			this.memoizedIsInitialized = 0;
		else if (!hasDeviceModel())
			this.memoizedIsInitialized = 0;
		else if (!hasBuildId())
			this.memoizedIsInitialized = 0;
		else if (!hasOperatorName()) {
			this.memoizedIsInitialized = 0;
		} else {
			this.memoizedIsInitialized = 1;
			return true;
		}
		return false;
	}

	/**
	 * Built by the boolean constructor, which leaves bitField at 0; its field values are set in
	 * the static block below.
	 */
	private static final DeviceInfo defaultInstance = new DeviceInfo(true);
	/**
	 * One bit per field in declaration order: simCountry 0x1, networkCountry 0x2, language 0x4,
	 * imsi 0x8, imei 0x10, deviceModel 0x20, buildId 0x40, operatorName 0x80, sdkVersion 0x100.
	 */
	int bitField;
	/**
	 * Each of these fields holds a String or a c, depending on which getter ran last, so read them
	 * through the getters instead of casting.
	 */
	Object simCountry;
	Object networkCountry;
	Object language;
	Object imsi;
	Object imei;
	Object deviceModel;
	Object buildId;
	Object operatorName;
	int sdkVersion;

	private DeviceInfo(boolean isDefaultInstance) {
	}

	/**
	 * -1 marks a value not yet computed, for both caches.
	 */
	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	static {
		// Static initializers run in text order, so this runs after defaultInstance is assigned;
		// moving the block above that field would call initFields on null.
		defaultInstance.initFields();
	}

	DeviceInfo(DeviceInfoBuilder paramAppInfo) {
		super(paramAppInfo);
	}
}
