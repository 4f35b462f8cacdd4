/*
 * Parses the report server's answer into a ResponseMessage.
 */
package com.zenralix.security.service.cache;

import com.a.a.l;
import java.io.ByteArrayInputStream;

public final class ResponseCodec {
	private static final ResponseCodec codec = new ResponseCodec();

	public static ResponseCodec getCodec() {
		return codec;
	}

	public ResponseMessage mergeFrom(byte[] data) throws l {
		return ResponseMessage.newBuilder().a(new ByteArrayInputStream(data)).g();
	}
}
