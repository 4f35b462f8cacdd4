/*
 * Holds four application attributes as a message with one presence bit per field: imei 0x1,
 * packageName 0x2, versionCode 0x4 and channel 0x8, written under field numbers 2 to 5. The
 * string fields switch lazily between String and ByteString form, as in DeviceInfo.
 * getSerializedSize() caches the summed size of the present fields, and writeTo fills that cache
 * before writing the fields in order. isInitialized() requires all four fields.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class AppInfo extends GeneratedMessageLite {
	/**
	 * Gives the default instance empty strings and 0 without setting any bit, so all of its has
	 * methods report false.
	 */
	private void initFields() {
		this.imei = "";
		this.packageName = "";
		this.versionCode = 0;
		this.channel = "";
	}

	public static AppInfoBuilder newBuilder(AppInfo prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public static AppInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static AppInfoBuilder newBuilder() {
		return AppInfoBuilder.create();
	}

	@Override
	public AppInfo getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public AppInfoBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public AppInfoBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills memoizedSerializedSize before writing; versionCode is passed as an int and the
		// other three fields as ByteString values.
		getSerializedSize();
		if ((0x1 & this.bitField) == 1)
			output.writeBytes(2, getImeiBytes());
		if ((0x2 & this.bitField) == 2)
			output.writeBytes(3, getPackageNameBytes());
		if ((0x4 & this.bitField) == 4)
			output.writeInt32(4, this.versionCode);
		if ((0x8 & this.bitField) == 8)
			output.writeBytes(5, getChannelBytes());
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		// Computed once and then cached. For bitField 0x5, only imei and versionCode contribute,
		// giving computeBytesSize(2, ...) plus computeInt32Size(4, ...).
		int memoized = this.memoizedSerializedSize;
		if (memoized != -1)
			return memoized;
		if ((0x1 & this.bitField) == 1)
			size += CodedOutputStream.computeBytesSize(2, getImeiBytes());
		if ((0x2 & this.bitField) == 2)
			size += CodedOutputStream.computeBytesSize(3, getPackageNameBytes());
		if ((0x4 & this.bitField) == 4)
			size += CodedOutputStream.computeInt32Size(4, this.versionCode);
		if ((0x8 & this.bitField) == 8)
			size += CodedOutputStream.computeBytesSize(5, getChannelBytes());
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Returns a stored String directly. A ByteString is converted on every call unless
	 * Internal.isValidUtf8 accepts it, in which case the String is written back into the field.
	 */
	public String getImei() {
		Object ref = this.imei;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.imei = value;
		return value;
	}

	/**
	 * Stores the ByteString built from a String back in the field, so writeTo and
	 * getSerializedSize() can run repeatedly without converting again.
	 */
	private ByteString getImeiBytes() {
		Object ref = this.imei;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.imei = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getPackageName() {
		Object ref = this.packageName;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.packageName = value;
		return value;
	}

	private ByteString getPackageNameBytes() {
		Object ref = this.packageName;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.packageName = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public String getChannel() {
		Object ref = this.channel;
		if ((ref instanceof String))
			return (String) ref;
		ByteString bytes = (ByteString) ref;
		String value = bytes.toStringUtf8();
		if (Internal.isValidUtf8(bytes))
			this.channel = value;
		return value;
	}

	private ByteString getChannelBytes() {
		Object ref = this.channel;
		if ((ref instanceof String)) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.channel = bytes;
			return bytes;
		}
		return (ByteString) ref;
	}

	public int getVersionCode() {
		return this.versionCode;
	}

	public boolean hasImei() {
		return (0x1 & this.bitField) == 1;
	}

	public boolean hasPackageName() {
		return (0x2 & this.bitField) == 2;
	}

	public boolean hasChannel() {
		return (0x8 & this.bitField) == 8;
	}

	public boolean hasVersionCode() {
		return (0x4 & this.bitField) == 4;
	}

	public final boolean isInitialized() {
		// Unlike DeviceInfo, every field must be present, including the int versionCode; the
		// answer is cached as 1 or 0 after the first call.
		byte b1 = this.memoizedIsInitialized;
		if (b1 != -1) {
			boolean bool = false;
			if (b1 == 1)
				bool = true;
			return bool;
		}
		if (!hasImei())
			this.memoizedIsInitialized = 0;
		else if (!hasPackageName())
			this.memoizedIsInitialized = 0;
		else if (!hasVersionCode())
			this.memoizedIsInitialized = 0;
		else if (!hasChannel()) {
			this.memoizedIsInitialized = 0;
		} else {
			this.memoizedIsInitialized = 1;
			return true;
		}
		return false;
	}

	private static final AppInfo defaultInstance = new AppInfo(true);
	int bitField;
	Object imei;
	Object packageName;
	int versionCode;
	Object channel;
	private AppInfo(boolean isDefaultInstance) {
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	static {
		// Placed after the defaultInstance declaration, so initFields runs on an object that
		// already exists.
		defaultInstance.initFields();
	}

	AppInfo(AppInfoBuilder builder) {
		super(builder);
	}
}
