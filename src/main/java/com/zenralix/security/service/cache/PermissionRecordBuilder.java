/*
 * Builder of PermissionRecord: setters mark a field present; mergeFrom reads the fields that
 * PermissionRecord.writeTo writes.
 */
package com.zenralix.security.service.cache;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Has-methods and getters for all four fields let callers inspect a partly filled builder before
 * building.
 */
public final class PermissionRecordBuilder extends MessageBuilder<PermissionRecord, PermissionRecordBuilder> {
	private int bitField;
	private String permission = "";
	private int flags = 0;
	private int packageIndex = 0;
	private String value = "";

	PermissionRecordBuilder() {
	}

	@Override
	public PermissionRecord buildPartial() {
		// Copies the current values and bits into a new message; later setter calls on this
		// builder leave it untouched.
		PermissionRecord message = new PermissionRecord();
		message.bitField = bitField;
		message.permission = permission;
		message.flags = flags;
		message.packageIndex = packageIndex;
		message.value = value;
		return message;
	}

	@Override
	public PermissionRecord getDefaultInstanceForType() {
		return PermissionRecord.getDefaultInstance();
	}

	@Override
	public PermissionRecordBuilder clear() {
		bitField = 0;
		permission = "";
		flags = 0;
		packageIndex = 0;
		value = "";
		return this;
	}

	/**
	 * Only fields present in other overwrite. For example, with other.bitField 6 (2 | 4), flags
	 * and packageIndex are copied, while permission and value keep their current values.
	 */
	public PermissionRecordBuilder mergeFrom(PermissionRecord other) {
		if (other.hasPermission()) {
			setPermission(other.permission);
		}
		if (other.hasFlags()) {
			setFlags(other.flags);
		}
		if (other.hasPackageIndex()) {
			setPackageIndex(other.packageIndex);
		}
		if (other.hasValue()) {
			setValue(other.value);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// 10 is (1 << 3) | 2, permission as UTF-8 bytes. 16 and 24 are fields 2 and 3 as varints.
		// 34 is (4 << 3) | 2, value as UTF-8 bytes. Other tags return false unread, and a repeated
		// field keeps its last value.
		switch (tag) {
		case 10:
			setPermission(input.readBytes().toStringUtf8());
			return true;
		case 16:
			setFlags(input.readInt32());
			return true;
		case 24:
			setPackageIndex(input.readInt32());
			return true;
		case 34:
			setValue(input.readBytes().toStringUtf8());
			return true;
		default:
			return false;
		}
	}

	public boolean hasPermission() {
		return (bitField & 1) != 0;
	}

	public String getPermission() {
		return permission;
	}

	public PermissionRecordBuilder setPermission(String value) {
		permission = value;
		bitField |= 1;
		return this;
	}

	public boolean hasFlags() {
		return (bitField & 2) != 0;
	}

	public int getFlags() {
		return flags;
	}

	public PermissionRecordBuilder setFlags(int value) {
		flags = value;
		bitField |= 2;
		return this;
	}

	public boolean hasPackageIndex() {
		return (bitField & 4) != 0;
	}

	public int getPackageIndex() {
		return packageIndex;
	}

	public PermissionRecordBuilder setPackageIndex(int value) {
		packageIndex = value;
		bitField |= 4;
		return this;
	}

	public boolean hasValue() {
		return (bitField & 8) != 0;
	}

	public String getValue() {
		return value;
	}

	public PermissionRecordBuilder setValue(String value) {
		this.value = value;
		bitField |= 8;
		return this;
	}
}
