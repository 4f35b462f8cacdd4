/*
 * Which packages a "hips" binder call is about: system or not, these names, this uid, trusted or
 * not, and the permission bits they must have; a null field matches every package.
 */
package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageFilterEx implements Parcelable {
	public static final Parcelable.Creator<PackageFilterEx> CREATOR = new Parcelable.Creator<PackageFilterEx>() {
		@Override
		public PackageFilterEx createFromParcel(Parcel in) {
			PackageFilterEx filter = new PackageFilterEx();
			filter.system = (Boolean) in.readValue(null);
			filter.packageNames = in.createStringArray();
			filter.userId = (Integer) in.readValue(null);
			filter.enabled = (Boolean) in.readValue(null);
			filter.flags = in.createIntArray();
			return filter;
		}

		@Override
		public PackageFilterEx[] newArray(int size) {
			return new PackageFilterEx[size];
		}
	};

	public Boolean system;
	public String[] packageNames;
	public Integer userId;
	public Boolean enabled;
	public int[] flags;

	/** Whether root access (bit 512) is one of the asked permissions. */
	public boolean asksForRoot() {
		if (flags != null) {
			for (int flag : flags) {
				if (flag == 512) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(system);
		dest.writeStringArray(packageNames);
		dest.writeValue(userId);
		dest.writeValue(enabled);
		dest.writeIntArray(this.flags);
	}
}
