/*
 * A permission seen in the daily report, tied to a package by its index.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class PermissionRecord extends h {
	private static final PermissionRecord defaultInstance = new PermissionRecord();

	public static PermissionRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static PermissionRecordBuilder newBuilder() {
		return new PermissionRecordBuilder();
	}

	public PermissionRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String permission = "";
	int flags = 0;
	int packageIndex = 0;
	String value = "";

	public boolean hasPermission() {
		return (bitField & 1) != 0;
	}

	public String getPermission() {
		return permission;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasPackageIndex() {
		return (bitField & 4) != 0;
	}

	public int getPackageIndex() {
		return packageIndex;
	}

	public boolean hasValue() {
		return (bitField & 8) != 0;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(permission));
		}
		if ((bitField & 2) != 0) {
			output.a(2, flags);
		}
		if ((bitField & 4) != 0) {
			output.a(3, packageIndex);
		}
		if ((bitField & 8) != 0) {
			output.a(4, c.a(value));
		}
	}

	@Override
	public int b() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			size += e.b(1, c.a(permission));
		}
		if ((bitField & 2) != 0) {
			size += e.c(2, flags);
		}
		if ((bitField & 4) != 0) {
			size += e.c(3, packageIndex);
		}
		if ((bitField & 8) != 0) {
			size += e.b(4, c.a(value));
		}
		memoizedSize = size;
		return size;
	}
}
