/*
 * The preset list: packages built from the bundled rules, entries reported by the hook,
 * the time the list was made from its source and the version of the bundled rules.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import com.a.a.o;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class SignatureList extends h {
	private static final SignatureList defaultInstance = new SignatureList();

	public static SignatureList getDefaultInstance() {
		return defaultInstance;
	}

	public static SignatureListBuilder newBuilder() {
		return new SignatureListBuilder();
	}

	public static SignatureList parseFrom(byte[] data) throws l {
		return newBuilder().a(new ByteArrayInputStream(data)).g();
	}

	public static SignatureList parseFrom(InputStream input) throws l {
		return newBuilder().a(input).g();
	}

	public SignatureListBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	long lastModified = 0L;
	int version = 0;
	List<PackageSettings> packages = Collections.emptyList();
	List<PackageSettings> entries = Collections.emptyList();

	public boolean hasLastModified() {
		return (bitField & 1) != 0;
	}

	public long getLastModified() {
		return lastModified;
	}

	public boolean hasVersion() {
		return (bitField & 2) != 0;
	}

	public int getVersion() {
		return version;
	}

	public int getSignatureCount() {
		return packages.size();
	}

	public PackageSettings getSignatureEntry(int index) {
		return packages.get(index);
	}

	public int getPermissionCount() {
		return entries.size();
	}

	public PackageSettings getPermissionEntry(int index) {
		return entries.get(index);
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, lastModified);
		}
		if ((bitField & 2) != 0) {
			output.a(2, version);
		}
		for (PackageSettings item : packages) {
			output.a(3, (o) item);
		}
		for (PackageSettings item : entries) {
			output.a(4, (o) item);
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
			size += e.b(1, lastModified);
		}
		if ((bitField & 2) != 0) {
			size += e.c(2, version);
		}
		for (PackageSettings item : packages) {
			size += e.b(3, (o) item);
		}
		for (PackageSettings item : entries) {
			size += e.b(4, (o) item);
		}
		memoizedSize = size;
		return size;
	}
}
