/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. j checks UTF-8.
 */
package com.a.a;

public final class j {
	public static boolean a(c value) {
		return value.bytes.isValidUtf8();
	}
}
