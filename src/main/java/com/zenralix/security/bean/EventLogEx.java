/*
 * An event as the "hips" binder hands it to other apps: level the event id, message the package,
 * code the permission bit, time, source the title, detail the content, status the SDK action.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventLogEx implements Parcelable {
	public static final Parcelable.Creator<EventLogEx> CREATOR = new Parcelable.Creator<EventLogEx>() {
		@Override
		public EventLogEx createFromParcel(Parcel in) {
			EventLogEx event = new EventLogEx();
			event.level = in.readInt();
			event.message = in.readString();
			event.code = in.readInt();
			event.time = in.readLong();
			event.source = in.readString();
			event.detail = in.readString();
			event.status = in.readInt();
			return event;
		}

		@Override
		public EventLogEx[] newArray(int size) {
			return new EventLogEx[size];
		}
	};

	private int level;
	private String message;
	private int code;
	private long time;
	private String source;
	private String detail;
	private int status;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(level);
		dest.writeString(message);
		dest.writeInt(code);
		dest.writeLong(time);
		dest.writeString(source);
		dest.writeString(detail);
		dest.writeInt(status);
	}
}
