/*
 * Rebuilds an SDKPermission from a parcel by reading eight ints in a fixed order, with newArray
 * supplying typed arrays for lists of them.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Parcel;
import android.os.Parcelable;

final class SDKPermissionCreator
	implements Parcelable.Creator
{
	public SDKPermission readPermission(Parcel in)
	{
		SDKPermission perm = new SDKPermission();
		// Each read consumes the next int, so the write side must emit these fields in exactly
		// this order; reordering either side shifts every later field.
		perm.id = in.readInt();
		perm.defaultAction = in.readInt();
		perm.labelResId = in.readInt();
		perm.descriptionResId = in.readInt();
		perm.hintResId = in.readInt();
		perm.actionMode = in.readInt();
		perm.riskFlag = in.readInt();
		perm.group = in.readInt();
		return perm;
	}

	public SDKPermission[] newPermissionArray(int size)
	{
		return new SDKPermission[size];
	}

	@Override
	public Object createFromParcel(Parcel source)
	{
		return readPermission(source);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newPermissionArray(size);
	}
}
