/*
 * Builder of PackageRecord: setters mark a field present; mergeFrom reads the fields that
 * PackageRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Setting any field sets its bit even when the value equals the default, so a record built with
 * setFlags(0) still writes field 2.
 */
public final class PackageRecordBuilder extends MessageBuilder<PackageRecord, PackageRecordBuilder> {
	private int bitField;
	private String packageName = "";
	private int flags = 0;
	private long dangerous = 0L;
	private long riskDemand = 0L;
	private long riskRequest = 0L;
	private long permissions = 0L;

	PackageRecordBuilder() {
	}

	@Override
	public PackageRecord buildPartial() {
		// Copies the current values and bits into a new message; later setter calls do not reach
		// messages already built.
		PackageRecord message = new PackageRecord();
		message.bitField = bitField;
		message.packageName = packageName;
		message.flags = flags;
		message.dangerous = dangerous;
		message.riskDemand = riskDemand;
		message.riskRequest = riskRequest;
		message.permissions = permissions;
		return message;
	}

	@Override
	public PackageRecord getDefaultInstanceForType() {
		return PackageRecord.getDefaultInstance();
	}

	@Override
	public PackageRecordBuilder clear() {
		// Returns every field to its initial value and clears all six bits.
		bitField = 0;
		packageName = "";
		flags = 0;
		dangerous = 0L;
		riskDemand = 0L;
		riskRequest = 0L;
		permissions = 0L;
		return this;
	}

	/**
	 * Only fields whose bit is set in other overwrite this builder. For example, merging a record
	 * that has only permissions present changes permissions and leaves packageName and flags as
	 * they were.
	 */
	public PackageRecordBuilder mergeFrom(PackageRecord other) {
		if (other.hasPackageName()) {
			setPackageName(other.packageName);
		}
		if (other.hasFlags()) {
			setFlags(other.flags);
		}
		if (other.hasDangerous()) {
			setDangerous(other.dangerous);
		}
		if (other.hasRiskDemand()) {
			setRiskDemand(other.riskDemand);
		}
		if (other.hasRiskRequest()) {
			setRiskRequest(other.riskRequest);
		}
		if (other.hasPermissions()) {
			setPermissions(other.permissions);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Tags decode as (field << 3) | wire type. 10 is field 1 as UTF-8 bytes, 16 is field 2 as
		// an int32 varint, and 24, 32, 40 and 48 are fields 3 to 6 read with readInt64. Any other
		// tag returns false unread, and a repeated field keeps its last value.
		switch (tag) {
		case 10:
			setPackageName(input.readBytes().toStringUtf8());
			return true;
		case 16:
			setFlags(input.readInt32());
			return true;
		case 24:
			setDangerous(input.readInt64());
			return true;
		case 32:
			setRiskDemand(input.readInt64());
			return true;
		case 40:
			setRiskRequest(input.readInt64());
			return true;
		case 48:
			setPermissions(input.readInt64());
			return true;
		default:
			return false;
		}
	}

	public boolean hasPackageName() {
		return (bitField & 1) != 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public PackageRecordBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 1;
		return this;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public PackageRecordBuilder setFlags(int value) {
		flags = value;
		bitField |= 2;
		return this;
	}

	public boolean hasDangerous() {
		return (bitField & 4) != 0;
	}

	public PackageRecordBuilder setDangerous(long value) {
		dangerous = value;
		bitField |= 4;
		return this;
	}

	public boolean hasRiskDemand() {
		return (bitField & 8) != 0;
	}

	public PackageRecordBuilder setRiskDemand(long value) {
		riskDemand = value;
		bitField |= 8;
		return this;
	}

	public boolean hasRiskRequest() {
		return (bitField & 16) != 0;
	}

	public PackageRecordBuilder setRiskRequest(long value) {
		riskRequest = value;
		bitField |= 16;
		return this;
	}

	public boolean hasPermissions() {
		return (bitField & 32) != 0;
	}

	public long getPermissions() {
		return permissions;
	}

	public PackageRecordBuilder setPermissions(long value) {
		permissions = value;
		bitField |= 32;
		return this;
	}
}
