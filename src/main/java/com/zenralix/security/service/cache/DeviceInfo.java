/*
 * Holds nine device attributes as a message that tracks presence with one bit per field in
 * bitField, running from 0x1 for simCountry to 0x100 for sdkVersion. Each string field stores
 * either a String or a ByteString. The getters switch it to whichever form was asked for last, so
 * repeated reads or writes don't convert again. getSerializedSize() adds up a size term for each
 * present field and caches the total. writeTo calls getSerializedSize() and then passes each
 * present field, with its number from 6 to 14, to the writer. isInitialized() caches whether all
 * eight string fields are present.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class DeviceInfo extends GeneratedMessageLite {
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
		return newBuilder().mergeFrom(paramAppInfo);
	}

	public static DeviceInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static DeviceInfoBuilder newBuilder() {
		return DeviceInfoBuilder.create();
	}

	@Override
	public DeviceInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public DeviceInfoBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public DeviceInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	@Override
	public void writeTo(CodedOutputStream paramf) throws IOException {
		// getSerializedSize() runs first so the size cache is filled before anything is written;
		// fields are then emitted in ascending field number, each only when its bit is set.
		getSerializedSize();
		if ((0x1 & this.bitField) == 1)
			paramf.writeBytes(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			paramf.writeBytes(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			paramf.writeBytes(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			paramf.writeBytes(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			paramf.writeBytes(10, getImeiBytes());
		if ((0x20 & this.bitField) == 32)
			paramf.writeBytes(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			paramf.writeBytes(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			paramf.writeBytes(13, getOperatorNameBytes());
		if ((0x100 & this.bitField) == 256)
			paramf.writeInt32(14, this.sdkVersion);
	}

	@Override
	public int getSerializedSize() {
		int i = 0;
		// Returns the cached total once memoizedSerializedSize is no longer -1; nothing here
		// resets it, so later calls keep returning the first total. Otherwise one term is added
		// per set bit: bitField 0x41 adds only the terms for simCountry (field 6) and buildId
		// (field 12).
		int j = this.memoizedSerializedSize;
		if (j != -1)
			return j;
		if ((0x1 & this.bitField) == 1)
			i = 0 + CodedOutputStream.computeBytesSize(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			i += CodedOutputStream.computeBytesSize(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			i += CodedOutputStream.computeBytesSize(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			i += CodedOutputStream.computeBytesSize(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			i += CodedOutputStream.computeBytesSize(10, getImeiBytes());
		if ((0x20 & this.bitField) == 32)
			i += CodedOutputStream.computeBytesSize(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			i += CodedOutputStream.computeBytesSize(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			i += CodedOutputStream.computeBytesSize(13, getOperatorNameBytes());
		// sdkVersion is the only int field, so its term comes from computeInt32Size rather than
		// computeBytesSize.
		if ((0x100 & this.bitField) == 256)
			i += CodedOutputStream.computeInt32Size(14, this.sdkVersion);
		this.memoizedSerializedSize = i;
		return i;
	}

	/**
	 * A String stored in the field is returned as it is. A ByteString is converted with
	 * toStringUtf8, and the String replaces it in the field only when Internal.isValidUtf8 accepts
	 * the ByteString; otherwise every call converts again. The other string getters below work the
	 * same way.
	 */
	public String getBuildId() {
		Object localObject = this.buildId;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.buildId = str;
		return str;
	}

	/**
	 * Converts a stored String with copyFromUtf8 and keeps the ByteString in the field, so the
	 * field is in byte form after a size or write pass until a String getter switches it back.
	 */
	private ByteString getBuildIdBytes() {
		Object localObject = this.buildId;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.buildId = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getDeviceModel() {
		Object localObject = this.deviceModel;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.deviceModel = str;
		return str;
	}

	private ByteString getDeviceModelBytes() {
		Object localObject = this.deviceModel;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.deviceModel = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getImei() {
		Object localObject = this.imei;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.imei = str;
		return str;
	}

	private ByteString getImeiBytes() {
		Object localObject = this.imei;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.imei = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getImsi() {
		Object localObject = this.imsi;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.imsi = str;
		return str;
	}

	private ByteString getImsiBytes() {
		Object localObject = this.imsi;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.imsi = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getLanguage() {
		Object localObject = this.language;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.language = str;
		return str;
	}

	private ByteString getLanguageBytes() {
		Object localObject = this.language;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.language = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getNetworkCountry() {
		Object localObject = this.networkCountry;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.networkCountry = str;
		return str;
	}

	private ByteString getNetworkCountryBytes() {
		Object localObject = this.networkCountry;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.networkCountry = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public String getOperatorName() {
		Object localObject = this.operatorName;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.operatorName = str;
		return str;
	}

	private ByteString getOperatorNameBytes() {
		Object localObject = this.operatorName;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.operatorName = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	public int getSdkVersion() {
		return this.sdkVersion;
	}

	public String getSimCountry() {
		Object localObject = this.simCountry;
		if ((localObject instanceof String))
			return (String) localObject;
		ByteString localc = (ByteString) localObject;
		String str = localc.toStringUtf8();
		if (Internal.isValidUtf8(localc))
			this.simCountry = str;
		return str;
	}

	private ByteString getSimCountryBytes() {
		Object localObject = this.simCountry;
		if ((localObject instanceof String)) {
			ByteString localc = ByteString.copyFromUtf8((String) localObject);
			this.simCountry = localc;
			return localc;
		}
		return (ByteString) localObject;
	}

	/**
	 * Each has method tests the same bit that writeTo and getSerializedSize() test for that field;
	 * the getters never check it.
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
	 * Each of these fields holds a String or a ByteString, depending on which getter ran last, so
	 * read them through the getters instead of casting.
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
