/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. o is a message: a(e) writes it, b() gives its encoded size.
 */
package com.a.a;

import java.io.IOException;

public interface o {
	void a(e output) throws IOException;

	int b();
}
