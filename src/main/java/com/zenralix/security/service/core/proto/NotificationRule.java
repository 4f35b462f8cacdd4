/*
 * One notification rule of an app: its id and whether it is enabled.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * Optional int64 id as field 1 and optional bool enabled as field 2, with presence bits 1 and 2.
 */
public final class NotificationRule extends GeneratedMessageLite {
	private static final NotificationRule defaultInstance = new NotificationRule();

	public static NotificationRule getDefaultInstance() {
		return defaultInstance;
	}

	public static NotificationRuleBuilder newBuilder() {
		return new NotificationRuleBuilder();
	}

	@Override
	public NotificationRule getDefaultInstanceForType() {
		return defaultInstance;
	}

	@Override
	public NotificationRuleBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public static NotificationRule parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildPartial();
	}

	public NotificationRuleBuilder toBuilder() {
		return newBuilder().mergeFrom(this);
	}

	private int memoizedSize = -1;
	int bitField;
	long id = 0L;
	boolean enabled = false;

	public boolean hasId() {
		return (bitField & 1) != 0;
	}

	public long getId() {
		return id;
	}

	public boolean hasEnabled() {
		return (bitField & 2) != 0;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((bitField & 1) != 0) {
			// writeInt64 encodes a negative id as ten varint bytes. For example, -1 takes 10 bytes
			// plus the tag.
			output.writeInt64(1, id);
		}
		if ((bitField & 2) != 0) {
			// An enabled value of false is still written when its presence bit is set; only the
			// bit decides.
			output.writeBool(2, enabled);
		}
	}

	@Override
	public int getSerializedSize() {
		int size = memoizedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) != 0) {
			// For example, id 300 needs a 2-byte varint, so it takes 1 tag byte + 2 = 3. A set
			// enabled flag adds 2, for a total of 5.
			size += CodedOutputStream.computeInt64Size(1, id);
		}
		if ((bitField & 2) != 0) {
			size += CodedOutputStream.computeBoolSize(2, enabled);
		}
		memoizedSize = size;
		return size;
	}
}
