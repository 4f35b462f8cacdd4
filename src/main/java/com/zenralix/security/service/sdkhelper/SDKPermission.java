/*
 * A permission as the SDKHelper binder lists it to SDK clients, parcelled in the order
 * SDKPermissionCreator reads.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKPermission implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new SDKPermissionCreator();

	public int id;
	public int defaultAction;
	public int labelResId;
	public int descriptionResId;
	public int hintResId;
	public int actionMode;
	public int riskFlag;
	public int group;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(defaultAction);
		dest.writeInt(labelResId);
		dest.writeInt(descriptionResId);
		dest.writeInt(hintResId);
		dest.writeInt(actionMode);
		dest.writeInt(riskFlag);
		dest.writeInt(group);
	}
}
