/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. d is the coded input that builders read their fields from.
 */
package com.a.a;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class d {
	private final CodedInputStream in;

	d(CodedInputStream in) {
		this.in = in;
	}

	public int readTag() throws IOException {
		return in.readTag();
	}

	public c readBytes() throws IOException {
		return new c(in.readBytes());
	}

	public int readInt32() throws IOException {
		return in.readInt32();
	}

	public long readInt64() throws IOException {
		return in.readInt64();
	}

	public boolean readBool() throws IOException {
		return in.readBool();
	}

	/** Merges a length-delimited nested message into the given builder. */
	public void readMessage(i builder) throws IOException {
		int limit = in.pushLimit(in.readRawVarint32());
		builder.merge(this);
		in.checkLastTagWas(0);
		in.popLimit(limit);
	}

	public boolean skipField(int tag) throws IOException {
		return in.skipField(tag);
	}
}
