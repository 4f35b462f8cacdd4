/*
 * Builder of PackageSettings: setters mark a field present; mergeFrom reads the fields that
 * PackageSettings.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;

/**
 * Keeps one mutable copy of each PackageSettings field plus a presence mask: bit 1 packageName, 2
 * signature, 4 acceptMask, 8 promptMask, 16 rejectMask, 32 type. Each bit is set only by its
 * setter and cleared only by clear().
 */
public final class PackageSettingsBuilder extends MessageBuilder<PackageSettings, PackageSettingsBuilder> {
	private int bitField;
	private String packageName = "";
	private String signature = "";
	private int acceptMask = 0;
	private int promptMask = 0;
	private int rejectMask = 0;
	private int type = 0;

	PackageSettingsBuilder() {
	}

	@Override
	public PackageSettings buildPartial() {
		// A new message is built on each call and given the builder's current values and mask, so
		// later setter calls on this builder do not change a message already returned.
		PackageSettings message = new PackageSettings();
		message.bitField = bitField;
		message.packageName = packageName;
		message.signature = signature;
		message.acceptMask = acceptMask;
		message.promptMask = promptMask;
		message.rejectMask = rejectMask;
		message.type = type;
		return message;
	}

	@Override
	public PackageSettings getDefaultInstanceForType() {
		return PackageSettings.getDefaultInstance();
	}

	@Override
	public PackageSettingsBuilder clear() {
		// The mask is reset together with the values, so has*() reports false again and a message
		// built afterwards marks every field absent.
		bitField = 0;
		packageName = "";
		signature = "";
		acceptMask = 0;
		promptMask = 0;
		rejectMask = 0;
		type = 0;
		return this;
	}

	/**
	 * Only fields present in other are copied, and absent ones keep this builder's values. For
	 * example, merging a message whose mask is 32 changes only type and sets bit 32 here.
	 */
	public PackageSettingsBuilder mergeFrom(PackageSettings other) {
		if (other.hasPackageName()) {
			setPackageName(other.packageName);
		}
		if (other.hasSignature()) {
			setSignature(other.signature);
		}
		if (other.hasAcceptMask()) {
			setAcceptMask(other.acceptMask);
		}
		if (other.hasPromptMask()) {
			setPromptMask(other.promptMask);
		}
		if (other.hasRejectMask()) {
			setRejectMask(other.rejectMask);
		}
		if (other.hasType()) {
			setType(other.type);
		}
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		// Each tag is the field number times 8 plus the wire type. So 10 and 18 are fields 1 and 2
		// as length-delimited bytes, and 24, 32, 40 and 48 are fields 3 to 6 as varints. Any other
		// tag returns false and is left to MessageBuilder.
		switch (tag) {
		case 10:
			// The bytes are decoded as UTF-8. The setter replaces the value rather than appending,
			// so if field 1 appears twice the last one wins.
			setPackageName(input.readBytes().toStringUtf8());
			return true;
		case 18:
			setSignature(input.readBytes().toStringUtf8());
			return true;
		case 24:
			// readInt32 reads a varint. A negative mask takes ten bytes on the wire but decodes
			// back to the same int.
			setAcceptMask(input.readInt32());
			return true;
		case 32:
			setPromptMask(input.readInt32());
			return true;
		case 40:
			setRejectMask(input.readInt32());
			return true;
		case 48:
			setType(input.readInt32());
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

	public PackageSettingsBuilder setPackageName(String value) {
		packageName = value;
		bitField |= 1;
		return this;
	}

	public boolean hasSignature() {
		return (bitField & 2) != 0;
	}

	public String getSignature() {
		return signature;
	}

	public PackageSettingsBuilder setSignature(String value) {
		signature = value;
		bitField |= 2;
		return this;
	}

	public boolean hasAcceptMask() {
		return (bitField & 4) != 0;
	}

	public int getAcceptMask() {
		return acceptMask;
	}

	public PackageSettingsBuilder setAcceptMask(int value) {
		acceptMask = value;
		bitField |= 4;
		return this;
	}

	public boolean hasPromptMask() {
		return (bitField & 8) != 0;
	}

	public int getPromptMask() {
		return promptMask;
	}

	public PackageSettingsBuilder setPromptMask(int value) {
		promptMask = value;
		bitField |= 8;
		return this;
	}

	public boolean hasRejectMask() {
		return (bitField & 16) != 0;
	}

	public int getRejectMask() {
		return rejectMask;
	}

	public PackageSettingsBuilder setRejectMask(int value) {
		rejectMask = value;
		bitField |= 16;
		return this;
	}

	public boolean hasType() {
		return (bitField & 32) != 0;
	}

	public int getType() {
		return type;
	}

	public PackageSettingsBuilder setType(int value) {
		type = value;
		bitField |= 32;
		return this;
	}
}
