/*
 * Builder of SignatureList: setters mark a field present; mergeFrom reads the fields that
 * SignatureList.writeTo writes.
 */
package com.zenralix.security.service.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.zenralix.security.proto.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The two lists are ArrayLists owned by the builder. buildPartial copies them, so a later add or
 * clear here does not change a message already built.
 */
public final class SignatureListBuilder extends MessageBuilder<SignatureList, SignatureListBuilder> {
	private int bitField;
	private long lastModified = 0L;
	private int version = 0;
	private List<PackageSettings> packages = new ArrayList<PackageSettings>();
	private List<PackageSettings> entries = new ArrayList<PackageSettings>();

	SignatureListBuilder() {
	}

	@Override
	public SignatureList buildPartial() {
		SignatureList message = new SignatureList();
		message.bitField = bitField;
		message.lastModified = lastModified;
		message.version = version;
		// Only the lists are copied. The PackageSettings elements are the same objects in the
		// builder and the message.
		message.packages = new ArrayList<PackageSettings>(packages);
		message.entries = new ArrayList<PackageSettings>(entries);
		return message;
	}

	@Override
	public SignatureList getDefaultInstanceForType() {
		return SignatureList.getDefaultInstance();
	}

	@Override
	public SignatureListBuilder clear() {
		bitField = 0;
		lastModified = 0L;
		version = 0;
		// The lists are emptied in place, and the mask is zeroed so lastModified and version read
		// as absent.
		packages.clear();
		entries.clear();
		return this;
	}

	/**
	 * The two scalars are overwritten only when present, while the lists are appended. Merging a
	 * list with 2 packages into a builder holding 3 gives 5, and duplicates are kept.
	 */
	public SignatureListBuilder mergeFrom(SignatureList other) {
		if (other.hasLastModified()) {
			setLastModified(other.lastModified);
		}
		if (other.hasVersion()) {
			setVersion(other.version);
		}
		packages.addAll(other.packages);
		entries.addAll(other.entries);
		return this;
	}

	@Override
	protected boolean mergeField(CodedInputStream input, ExtensionRegistryLite extensionRegistry, int tag)
			throws IOException {
		switch (tag) {
		case 8:
			setLastModified(input.readInt64());
			return true;
		case 16:
			setVersion(input.readInt32());
			return true;
		// Tag 26 is field 3, length-delimited. Each occurrence reads its sub-message into a fresh
		// PackageSettingsBuilder and appends the result, so repeated fields accumulate in wire
		// order.
		case 26:
			PackageSettingsBuilder packagesBuilder = PackageSettings.newBuilder();
			input.readMessage(packagesBuilder, extensionRegistry);
			packages.add(packagesBuilder.buildPartial());
			return true;
		// Tag 34 is field 4, handled the same way but appended to entries.
		case 34:
			PackageSettingsBuilder entriesBuilder = PackageSettings.newBuilder();
			input.readMessage(entriesBuilder, extensionRegistry);
			entries.add(entriesBuilder.buildPartial());
			return true;
		default:
			return false;
		}
	}

	public boolean hasLastModified() {
		return (bitField & 1) != 0;
	}

	public long getLastModified() {
		return lastModified;
	}

	public SignatureListBuilder setLastModified(long value) {
		lastModified = value;
		bitField |= 1;
		return this;
	}

	public boolean hasVersion() {
		return (bitField & 2) != 0;
	}

	public int getVersion() {
		return version;
	}

	public SignatureListBuilder setVersion(int value) {
		version = value;
		bitField |= 2;
		return this;
	}

	public SignatureListBuilder addPackage(PackageSettings value) {
		packages.add(value);
		return this;
	}

	public SignatureListBuilder clearPackages() {
		packages.clear();
		return this;
	}

	/**
	 * The builder keeps its own list and copies value's elements into it, so later changes to the
	 * caller's list do not reach it.
	 */
	public SignatureListBuilder setEntries(List<PackageSettings> value) {
		entries.clear();
		entries.addAll(value);
		return this;
	}

	public SignatureListBuilder clearEntries() {
		entries.clear();
		return this;
	}
}
