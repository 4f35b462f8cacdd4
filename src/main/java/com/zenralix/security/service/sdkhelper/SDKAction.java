/*
 * An action as the SDKHelper binder lists it to SDK clients: its id and label and colour
 * resources, parcelled in the order SDKActionCreator reads.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKAction implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new SDKActionCreator();

	public int id;
	public int labelResId;
	public int colorResId;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(labelResId);
		dest.writeInt(colorResId);
	}
}
