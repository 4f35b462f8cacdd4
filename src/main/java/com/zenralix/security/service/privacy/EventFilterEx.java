/*
 * Which events a "hips" binder call is about; a null field matches every event.
 */
package com.zenralix.security.service.privacy;

import android.os.Parcel;
import android.os.Parcelable;

public class EventFilterEx implements Parcelable {
	/**
	 * Fields are read in exactly the order writeToParcel writes them; changing one side without
	 * the other misreads every later field.
	 */
	public static final Parcelable.Creator<EventFilterEx> CREATOR = new Parcelable.Creator<EventFilterEx>() {
		@Override
		public EventFilterEx createFromParcel(Parcel in) {
			EventFilterEx filter = new EventFilterEx();
			filter.packageName = in.createStringArray();
			filter.permissionId = in.createIntArray();
			// readValue keeps null as null, so an unset bound survives the round trip; the null
			// class loader is enough for boxed Long and Integer.
			filter.fromTime = (Long) in.readValue(null);
			filter.toTime = (Long) in.readValue(null);
			filter.action = (Integer) in.readValue(null);
			return filter;
		}

		@Override
		public EventFilterEx[] newArray(int size) {
			return new EventFilterEx[size];
		}
	};

	public String[] packageName;
	public int[] permissionId;
	/**
	 * Boxed rather than primitive so that null can mean unset.
	 */
	public Long fromTime;
	public Long toTime;
	public Integer action;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(packageName);
		dest.writeIntArray(permissionId);
		dest.writeValue(fromTime);
		dest.writeValue(toTime);
		dest.writeValue(action);
	}
}
