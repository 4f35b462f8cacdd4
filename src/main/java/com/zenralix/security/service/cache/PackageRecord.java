/*
 * A package of the daily report, with its flags (32, 8, 256 added, 512 removed) and
 * permission summaries.
 */
package com.zenralix.security.service.cache;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import java.io.IOException;

public final class PackageRecord extends h {
	private static final PackageRecord defaultInstance = new PackageRecord();

	public static PackageRecord getDefaultInstance() {
		return defaultInstance;
	}

	public static PackageRecordBuilder newBuilder() {
		return new PackageRecordBuilder();
	}

	public PackageRecordBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	int flags = 0;
	long dangerous = 0L;
	long riskDemand = 0L;
	long riskRequest = 0L;
	long permissions = 0L;

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasDangerous() {
		return (bitField & 4) != 0;
	}

	public boolean hasRiskDemand() {
		return (bitField & 8) != 0;
	}

	public boolean hasRiskRequest() {
		return (bitField & 16) != 0;
	}

	public boolean hasPermissions() {
		return (bitField & 32) != 0;
	}

	public long getPermissions() {
		return permissions;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			output.a(2, flags);
		}
		if ((bitField & 4) != 0) {
			output.a(3, dangerous);
		}
		if ((bitField & 8) != 0) {
			output.a(4, riskDemand);
		}
		if ((bitField & 16) != 0) {
			output.a(5, riskRequest);
		}
		if ((bitField & 32) != 0) {
			output.a(6, permissions);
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
			size += e.b(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			size += e.c(2, flags);
		}
		if ((bitField & 4) != 0) {
			size += e.b(3, dangerous);
		}
		if ((bitField & 8) != 0) {
			size += e.b(4, riskDemand);
		}
		if ((bitField & 16) != 0) {
			size += e.b(5, riskRequest);
		}
		if ((bitField & 32) != 0) {
			size += e.b(6, permissions);
		}
		memoizedSize = size;
		return size;
	}
}
