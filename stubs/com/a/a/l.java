/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. l is the parse error of a malformed or truncated message.
 */
package com.a.a;

import java.io.IOException;

public class l extends IOException {
	public l(String message) {
		super(message);
	}
}
