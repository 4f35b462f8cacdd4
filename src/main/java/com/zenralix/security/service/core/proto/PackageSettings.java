/*
 * One preset of the signature list: which package (and signature, an MD5 hex of its
 * certificates) it matches by type (0x1 name, 0x2 signature, 0x80000000 inverted), and the
 * permission bits it accepts, prompts for and rejects.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.c;
import com.a.a.e;
import com.a.a.h;
import com.a.a.l;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class PackageSettings extends h {
	private static final PackageSettings defaultInstance = new PackageSettings();

	public static PackageSettings getDefaultInstance() {
		return defaultInstance;
	}

	public static PackageSettingsBuilder newBuilder() {
		return new PackageSettingsBuilder();
	}

	public static PackageSettings parseFrom(byte[] data) throws l {
		return newBuilder().a(new ByteArrayInputStream(data)).g();
	}

	public PackageSettingsBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	String packageName = "";
	String signature = "";
	int acceptMask = 0;
	int promptMask = 0;
	int rejectMask = 0;
	int type = 0;

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean hasSignature() {
		return (bitField & 2) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public boolean hasAcceptMask() {
		return (bitField & 4) != 0;
	}

	public int getAcceptMask() {
		return acceptMask;
	}

	public boolean hasPromptMask() {
		return (bitField & 8) != 0;
	}

	public int getPromptMask() {
		return promptMask;
	}

	public boolean hasRejectMask() {
		return (bitField & 16) != 0;
	}

	public int getRejectMask() {
		return rejectMask;
	}

	public boolean hasType() {
		return (bitField & 32) != 0;
	}

	public int getType() {
		return type;
	}

	@Override
	public void a(e output) throws IOException {
		b();
		if ((bitField & 1) != 0) {
			output.a(1, c.a(packageName));
		}
		if ((bitField & 2) != 0) {
			output.a(2, c.a(signature));
		}
		if ((bitField & 4) != 0) {
			output.a(3, acceptMask);
		}
		if ((bitField & 8) != 0) {
			output.a(4, promptMask);
		}
		if ((bitField & 16) != 0) {
			output.a(5, rejectMask);
		}
		if ((bitField & 32) != 0) {
			output.a(6, type);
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
			size += e.b(2, c.a(signature));
		}
		if ((bitField & 4) != 0) {
			size += e.c(3, acceptMask);
		}
		if ((bitField & 8) != 0) {
			size += e.c(4, promptMask);
		}
		if ((bitField & 16) != 0) {
			size += e.c(5, rejectMask);
		}
		if ((bitField & 32) != 0) {
			size += e.c(6, type);
		}
		memoizedSize = size;
		return size;
	}
}
