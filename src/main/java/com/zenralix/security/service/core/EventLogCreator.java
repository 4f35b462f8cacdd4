/*
 * Reads an EventLog back from a Parcel in the order EventLog.writeToParcel writes it.
 */
package com.zenralix.security.service.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads fields in exactly the order and types that EventLog.writeToParcel writes them: long,
 * string, int, long, string, string, int, then byte array. A Parcel carries no field names, so one
 * mismatch shifts every later read.
 */
final class EventLogCreator implements Parcelable.Creator<EventLog> {
	@Override
	public EventLog createFromParcel(Parcel source) {
		EventLog log = new EventLog();
		log.id = source.readLong();
		log.packageName = source.readString();
		log.type = source.readInt();
		log.timestamp = source.readLong();
		log.title = source.readString();
		log.content = source.readString();
		log.action = source.readInt();
		// createByteArray returns null when the writer wrote a null array.
		log.raw = source.createByteArray();
		return log;
	}

	@Override
	public EventLog[] newArray(int size) {
		return new EventLog[size];
	}
}
