/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. c is the byte string.
 */
package com.a.a;

import com.google.protobuf.ByteString;

public final class c {
	final ByteString bytes;

	c(ByteString bytes) {
		this.bytes = bytes;
	}

	public static c a(String text) {
		return new c(ByteString.copyFromUtf8(text));
	}

	public String b() {
		return bytes.toStringUtf8();
	}
}
