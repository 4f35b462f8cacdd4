/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. h is the message base.
 */
package com.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class h implements o {
	protected h() {
	}

	protected h(i builder) {
	}

	@Override
	public abstract void a(e output) throws IOException;

	@Override
	public abstract int b();

	public boolean isInitialized() {
		return true;
	}

	public void a(OutputStream stream) throws IOException {
		e output = new e(stream);
		a(output);
		output.flush();
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(b());
		try {
			a(bytes);
		} catch (IOException impossible) {
			throw new IllegalStateException(impossible);
		}
		return bytes.toByteArray();
	}
}
