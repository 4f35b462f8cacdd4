/*
 * Holds four application attributes as a message with one presence bit per field: imei 0x1,
 * packageName 0x2, versionCode 0x4 and signatureHash 0x8, written under field numbers 2 to 5. The
 * string fields switch lazily between String and c form, as in DeviceInfo. b() caches the summed
 * size of the present fields, and a(e) fills that cache before writing the fields in order.
 * isInitialized() requires all four fields.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.j;

import java.io.IOException;

public final class AppInfo extends h {
	/**
	 * Gives the default instance empty strings and 0 without setting any bit, so all of its has
	 * methods report false.
	 */
	private void initFields() {
		this.imei = "";
		this.packageName = "";
		this.versionCode = 0;
		this.signatureHash = "";
	}

	public static AppInfoBuilder newBuilder(AppInfo paramAppInfo) {
		return newBuilder().a(paramAppInfo);
	}

	public static AppInfo getDefaultInstance() {
		return defaultInstance;
	}

	public static AppInfoBuilder newBuilder() {
		return AppInfoBuilder.create();
	}

	@Override
	public void a(e paramf) throws IOException {
		// Fills memoizedSerializedSize before writing; versionCode is passed as an int and the
		// other three fields as c values.
		b();
		if ((0x1 & this.bitField) == 1)
			paramf.a(2, getImeiBytes());
		if ((0x2 & this.bitField) == 2)
			paramf.a(3, getPackageNameBytes());
		if ((0x4 & this.bitField) == 4)
			paramf.a(4, this.versionCode);
		if ((0x8 & this.bitField) == 8)
			paramf.a(5, getSignatureHashBytes());
	}

	@Override
	public int b() {
		int i = 0;
		// Computed once and then cached. For bitField 0x5, only imei and versionCode contribute,
		// giving e.b(2, ...) plus e.c(4, ...).
		int j = this.memoizedSerializedSize;
		if (j != -1)
			return j;
		if ((0x1 & this.bitField) == 1)
			i = 0 + e.b(2, getImeiBytes());
		if ((0x2 & this.bitField) == 2)
			i += e.b(3, getPackageNameBytes());
		if ((0x4 & this.bitField) == 4)
			i += e.c(4, this.versionCode);
		if ((0x8 & this.bitField) == 8)
			i += e.b(5, getSignatureHashBytes());
		this.memoizedSerializedSize = i;
		return i;
	}

	/**
	 * Returns a stored String directly. A c is converted on every call unless j.a accepts it, in
	 * which case the String is written back into the field.
	 */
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

	/**
	 * Stores the c built from a String back in the field, so a(e) and b() can run repeatedly
	 * without converting again.
	 */
	private c getImeiBytes() {
		Object localObject = this.imei;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.imei = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getPackageName() {
		Object localObject = this.packageName;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.packageName = str;
		return str;
	}

	private c getPackageNameBytes() {
		Object localObject = this.packageName;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.packageName = localc;
			return localc;
		}
		return (c) localObject;
	}

	public String getSignatureHash() {
		Object localObject = this.signatureHash;
		if ((localObject instanceof String))
			return (String) localObject;
		c localc = (c) localObject;
		String str = localc.b();
		if (j.a(localc))
			this.signatureHash = str;
		return str;
	}

	private c getSignatureHashBytes() {
		Object localObject = this.signatureHash;
		if ((localObject instanceof String)) {
			c localc = c.a((String) localObject);
			this.signatureHash = localc;
			return localc;
		}
		return (c) localObject;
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

	public boolean hasSignatureHash() {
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
		else if (!hasSignatureHash()) {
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
	Object signatureHash;
	private AppInfo(boolean isDefaultInstance) {
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	static {
		// Placed after the defaultInstance declaration, so initFields runs on an object that
		// already exists.
		defaultInstance.initFields();
	}

	AppInfo(AppInfoBuilder paramAppInfo) {
		super(paramAppInfo);
	}
}
