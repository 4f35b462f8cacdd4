/*
 * Parses the report server's answer into a ResponseMessage.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds no state besides the one shared instance returned by getCodec.
 */
public final class ResponseCodec {
	private static final ResponseCodec codec = new ResponseCodec();

	public static ResponseCodec getCodec() {
		return codec;
	}

	public ResponseMessage mergeFrom(byte[] data) throws InvalidProtocolBufferException {
		// Each call parses into a fresh ResponseMessageBuilder and returns its buildPartial
		// result, so no result depends on earlier calls.
		return ResponseMessage.newBuilder().mergeFrom(data).buildPartial();
	}
}
