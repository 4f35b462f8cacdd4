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
		this.networkType = "";
		this.deviceModel = "";
		this.buildId = "";
		this.operatorName = "";
		this.sdkVersion = 0;
	}

	public static DeviceInfoBuilder newBuilder(DeviceInfo prototype) {
		return newBuilder().mergeFrom(prototype);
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
	public void writeTo(CodedOutputStream output) throws IOException {
		// getSerializedSize() runs first so the size cache is filled before anything is written;
		// fields are then emitted in ascending field number, each only when its bit is set.
		getSerializedSize();
		if ((0x1 & this.bitField) == 1)
			output.writeBytes(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			output.writeBytes(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			output.writeBytes(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			output.writeBytes(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			output.writeBytes(10, getNetworkTypeBytes());
		if ((0x20 & this.bitField) == 32)
			output.writeBytes(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			output.writeBytes(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			output.writeBytes(13, getOperatorNameBytes());
		if ((0x100 & this.bitField) == 256)
			output.writeInt32(14, this.sdkVersion);
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		// Returns the cached total once memoizedSerializedSize is no longer -1; nothing here
		// resets it, so later calls keep returning the first total. Otherwise one term is added
		// per set bit: bitField 0x41 adds only the terms for simCountry (field 6) and buildId
		// (field 12).
		int memoized = this.memoizedSerializedSize;
		if (memoized != -1)
			return memoized;
		if ((0x1 & this.bitField) == 1)
			size += CodedOutputStream.computeBytesSize(6, getSimCountryBytes());
		if ((0x2 & this.bitField) == 2)
			size += CodedOutputStream.computeBytesSize(7, getNetworkCountryBytes());
		if ((0x4 & this.bitField) == 4)
			size += CodedOutputStream.computeBytesSize(8, getLanguageBytes());
		if ((0x8 & this.bitField) == 8)
			size += CodedOutputStream.computeBytesSize(9, getImsiBytes());
		if ((0x10 & this.bitField) == 16)
			size += CodedOutputStream.computeBytesSize(10, getNetworkTypeBytes());
		if ((0x20 & this.bitField) == 32)
			size += CodedOutputStream.computeBytesSize(11, getDeviceModelBytes());
		if ((0x40 & this.bitField) == 64)
			size += CodedOutputStream.computeBytesSize(12, getBuildIdBytes());
		if ((0x80 & this.bitField) == 128)
			size += CodedOutputStream.computeBytesSize(13, getOperatorNameBytes());
		// sdkVersion is the only int field, so its term comes from computeInt32Size rather than
		// computeBytesSize.
		if ((0x100 & this.bitField) == 256)
			size += CodedOutputStream.computeInt32Size(14, this.sdkVersion);
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * A String stored in the field is returned as it is. A ByteString is converted with
	 * toStringUtf8, and the String replaces it in the field only when Internal.isValidUtf8 accepts
	 * the ByteString; otherwise every call converts again. The other string getters below work the
	 * same way.
	 */
	public String getBuildId() {
		Object ref = this.buildId;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.buildId = value;
		return value;
	}

	/**
	 * Converts a stored String with copyFromUtf8 and keeps the ByteString in the field, so the
	 * field is in byte form after a size or write pass until a String getter switches it back.
	 */
	private ByteString getBuildIdBytes() {
		Object ref = this.buildId;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.buildId = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getDeviceModel() {
		Object ref = this.deviceModel;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.deviceModel = value;
		return value;
	}

	private ByteString getDeviceModelBytes() {
		Object ref = this.deviceModel;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.deviceModel = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getNetworkType() {
		Object ref = this.networkType;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.networkType = value;
		return value;
	}

	private ByteString getNetworkTypeBytes() {
		Object ref = this.networkType;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.networkType = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getImsi() {
		Object ref = this.imsi;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.imsi = value;
		return value;
	}

	private ByteString getImsiBytes() {
		Object ref = this.imsi;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.imsi = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getLanguage() {
		Object ref = this.language;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.language = value;
		return value;
	}

	private ByteString getLanguageBytes() {
		Object ref = this.language;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.language = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getNetworkCountry() {
		Object ref = this.networkCountry;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.networkCountry = value;
		return value;
	}

	private ByteString getNetworkCountryBytes() {
		Object ref = this.networkCountry;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.networkCountry = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getOperatorName() {
		Object ref = this.operatorName;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.operatorName = value;
		return value;
	}

	private ByteString getOperatorNameBytes() {
		Object ref = this.operatorName;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.operatorName = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public int getSdkVersion() {
		return this.sdkVersion;
	}

	public String getSimCountry() {
		Object ref = this.simCountry;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.simCountry = value;
		return value;
	}

	private ByteString getSimCountryBytes() {
		Object ref = this.simCountry;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.simCountry = bytes;
			return bytes;
		}
		return (ByteString) ref;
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

	public boolean hasNetworkType() {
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
		else if (!hasNetworkType())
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
	 * imsi 0x8, networkType 0x10, deviceModel 0x20, buildId 0x40, operatorName 0x80, sdkVersion 0x100.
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
	Object networkType;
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

	DeviceInfo(DeviceInfoBuilder builder) {
		super(builder);
	}
}
