/*
 * Builder of AdwarePolicy: setters mark a field present; a(InputStream) reads the fields that
 * AdwarePolicy.a(e) writes.
 */
package com.zenralix.security.service.core.proto;

import com.a.a.d;
import com.a.a.i;
import java.io.IOException;

public final class AdwarePolicyBuilder extends i<AdwarePolicy, AdwarePolicyBuilder> {
	private int bitField;
	private AdwareStatus status = AdwareStatus.OVERLAYED;

	AdwarePolicyBuilder() {
	}

	@Override
	public AdwarePolicy g() {
		AdwarePolicy message = new AdwarePolicy();
		message.bitField = bitField;
		message.status = status;
		return message;
	}

	public AdwarePolicy build() {
		return f();
	}

	@Override
	public AdwarePolicyBuilder d() {
		bitField = 0;
		status = AdwareStatus.OVERLAYED;
		return this;
	}

	public AdwarePolicyBuilder mergeFrom(AdwarePolicy other) {
		if (other.hasStatus()) {
			setStatus(other.status);
		}
		return this;
	}

	@Override
	protected boolean a(d input, int tag) throws IOException {
		switch (tag) {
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

	public AdwarePolicyBuilder setStatus(AdwareStatus value) {
		status = value;
		bitField |= 1;
		return this;
	}
}
