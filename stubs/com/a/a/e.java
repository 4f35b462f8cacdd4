/*
 * Stand-in for the obfuscated protobuf-lite runtime (com.a.a), outside code that no registry
 * serves under these names. It keeps only the members the app calls and hands the wire work on
 * to protobuf-java. e is the coded output: writers by field number, and static size functions.
 */
package com.a.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.OutputStream;

public final class e {
	private final CodedOutputStream out;

	e(OutputStream stream) {
		this.out = CodedOutputStream.newInstance(stream);
	}

	void flush() throws IOException {
		out.flush();
	}

	public void a(int field, c value) throws IOException {
		out.writeBytes(field, value.bytes);
	}

	public void a(int field, int value) throws IOException {
		out.writeInt32(field, value);
	}

	public void a(int field, long value) throws IOException {
		out.writeInt64(field, value);
	}

	public void a(int field, boolean value) throws IOException {
		out.writeBool(field, value);
	}

	public void a(int field, o message) throws IOException {
		out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
		out.writeUInt32NoTag(message.b());
		message.a(this);
	}

	public static int b(int field, c value) {
		return CodedOutputStream.computeBytesSize(field, value.bytes);
	}

	public static int c(int field, int value) {
		return CodedOutputStream.computeInt32Size(field, value);
	}

	public static int b(int field, long value) {
		return CodedOutputStream.computeInt64Size(field, value);
	}

	public static int b(int field, boolean value) {
		return CodedOutputStream.computeBoolSize(field, value);
	}

	public static int b(int field, o message) {
		int size = message.b();
		return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
	}
}
