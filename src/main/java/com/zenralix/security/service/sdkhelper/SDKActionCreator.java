/*
 * Rebuilds an SDKAction from a parcel by reading its id, label resource and color resource as
 * three ints; this read order must match the order in which those fields are written.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

final class SDKActionCreator
	implements Parcelable.Creator
{
	public SDKAction readAction(Parcel in)
	{
		SDKAction action = new SDKAction();
		action.id = in.readInt();
		action.labelResId = in.readInt();
		action.colorResId = in.readInt();
		return action;
	}

	public SDKAction[] newActionArray(int size)
	{
		return new SDKAction[size];
	}

	@Override
	public Object createFromParcel(Parcel source)
	{
		return readAction(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newActionArray(size);
	}
}
