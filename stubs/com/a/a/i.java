/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. i is the builder base: a(InputStream) merges a stream, f() builds and checks, g() builds
 * as it is, d() clears. A builder reads each field in a(d, tag); unknown fields are skipped.
 */
package com.a.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.io.InputStream;

public abstract class i<M extends h, B extends i<M, B>> {
	public abstract M g();

	public abstract B d();

	/** Reads the field of this tag and returns true, or returns false for a field it does not know. */
	protected abstract boolean a(d input, int tag) throws IOException;

	public M f() {
		M message = g();
		if (!message.isInitialized()) {
			throw new IllegalStateException("Message missing required fields");
		}
		return message;
	}

	@SuppressWarnings("unchecked")
	public B a(InputStream stream) throws l {
		try {
			merge(new d(CodedInputStream.newInstance(stream)));
		} catch (InvalidProtocolBufferException invalid) {
			throw new l(invalid.getMessage());
		} catch (IOException io) {
			throw new l(io.getMessage());
		}
		return (B) this;
	}

	void merge(d input) throws IOException {
		for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
			if (!a(input, tag)) {
				input.skipField(tag);
			}
		}
	}
}
