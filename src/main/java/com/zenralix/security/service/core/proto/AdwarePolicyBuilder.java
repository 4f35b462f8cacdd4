/*
 * Builder of AdwarePolicy: setters mark a field present; mergeFrom reads the fields that
 * AdwarePolicy.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Holds the status and its presence bit until buildPartial copies both into a new AdwarePolicy.
 */
public final class AdwarePolicyBuilder extends MessageBuilder<AdwarePolicy, AdwarePolicyBuilder> {
	private int bitField;
	private AdwareStatus status = AdwareStatus.OVERLAYED;

	AdwarePolicyBuilder() {
	}

	@Override
	public AdwarePolicy buildPartial() {
		AdwarePolicy message = new AdwarePolicy();
		message.bitField = bitField;
		message.status = status;
		return message;
	}

	@Override
	public AdwarePolicy getDefaultInstanceForType() {
		return AdwarePolicy.getDefaultInstance();
	}

	@Override
	public AdwarePolicyBuilder clear() {
		bitField = 0;
		status = AdwareStatus.OVERLAYED;
		return this;
	}

	/**
	 * Copies the status only when the other policy marks it present; otherwise this builder keeps
	 * its own.
	 */
	public AdwarePolicyBuilder mergeFrom(AdwarePolicy other) {
		if (other.hasStatus()) {
			setStatus(other.status);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		// Tag 8 is field 1 with the varint wire type. The number goes through
		// AdwareStatus.valueOf, so 5 becomes OVERLAYED yet still marks the field present, and
		// re-encoding then writes 0.
		case 8:
			setStatus(AdwareStatus.valueOf(input.readInt32()));
			return true;
		default:
			return false;
		}
	}

	public boolean hasStatus() {
		return (bitField & 1) != 0;
	}

	public AdwareStatus getStatus() {
		return status;
	}

	/**
	 * The value must not be null, because writeTo and getSerializedSize call getNumber on it.
	 */
	public AdwarePolicyBuilder setStatus(AdwareStatus value) {
		status = value;
		bitField |= 1;
		return this;
	}
}
