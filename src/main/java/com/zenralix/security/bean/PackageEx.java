/*
 * A package as the "hips" binder hands it to other apps: codeSize its permission bits, system
 * whether it is trusted, size, dataSize and cacheSize its accept, prompt and reject masks.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageEx implements Parcelable {
	public static final Parcelable.Creator<PackageEx> CREATOR = new Parcelable.Creator<PackageEx>() {
		@Override
		public PackageEx createFromParcel(Parcel in) {
			PackageEx record = new PackageEx();
			record.packageName = in.readString();
			record.codeSize = in.readInt();
			record.system = in.readInt() != 0;
			record.size = in.readLong();
			record.dataSize = in.readLong();
			record.cacheSize = in.readLong();
			return record;
		}

		@Override
		public PackageEx[] newArray(int size) {
			return new PackageEx[size];
		}
	};

	private String packageName;
	private int codeSize;
	private boolean system;
	private long size;
	private long dataSize;
	private long cacheSize;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getCodeSize() {
		return codeSize;
	}

	public void setCodeSize(int codeSize) {
		this.codeSize = codeSize;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getDataSize() {
		return dataSize;
	}

	public void setDataSize(long dataSize) {
		this.dataSize = dataSize;
	}

	public long getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeInt(codeSize);
		dest.writeInt(system ? 1 : 0);
		dest.writeLong(size);
		dest.writeLong(dataSize);
		dest.writeLong(cacheSize);
	}
}
