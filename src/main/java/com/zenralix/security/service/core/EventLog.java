/*
 * Describes one logged event: package, type, timestamp, title, content, action and raw bytes. The
 * class also holds helpers for a table with the columns _id, pkg, type, timestamp, title, content,
 * action and raw. buildContentValues and toContentValues produce rows for insert, buildWhereClause
 * builds selection text from optional filters, and fromCursor turns query rows back into objects.
 * writeToParcel fixes the field order used when an event is passed in a Parcel.
 */
package com.zenralix.security.service.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventLog implements Parcelable {
	/**
	 * -1 marks an event not yet stored; toContentValues leaves out _id in that case so the
	 * database assigns one.
	 */
	long id = -1;
	String packageName;
	int type;
	long timestamp;
	String title;
	String content;
	int action;
	byte[] raw;

	public static final String SELECTION_BY_ID = String.format("%1$s=?", "_id");

	public static final String SELECTION_BY_PACKAGE = String.format("%1$s=?", "pkg");

	public static final Parcelable.Creator<EventLog> CREATOR = new EventLogCreator();

	/**
	 * Used by fromCursor, which fills the fields straight from a row.
	 */
	EventLog() {
	}

	public EventLog(String packageName, int type, long timestamp, String title, String content, int action, byte[] raw) {
		super();
		this.packageName = packageName;
		this.type = type;
		this.timestamp = timestamp;
		this.title = title;
		this.content = content;
		this.action = action;
		this.raw = raw;
	}

	/**
	 * Packs the raw list into bytes with Parcel.writeList and Parcel.marshall. Returns null
	 * instead of values when that throws, for example on a list element type Parcel cannot write.
	 * The parcel is recycled in every case.
	 */
	public static ContentValues buildContentValues(String packageName, int type, long timestamp, String title, String content, int action, List raw) {
		ContentValues values = new ContentValues();
		values.put("pkg", packageName);
		values.put("type", type);
		values.put("timestamp", timestamp);
		values.put("title", title);
		values.put("content", content);
		values.put("action", action);
		Parcel parcel = Parcel.obtain();
		try {
			parcel.writeList(raw);
			values.put("raw", parcel.marshall());
		} catch (Exception e) {
			return null;
		} finally {
			parcel.recycle();
		}
		return values;
	}

	/**
	 * Each non-null filter adds one parenthesized term, and flag records whether an " AND " is
	 * needed first. Example: packages {"a.b"}, types {1, 2}, beginTime 100, no endTime and action
	 * 3 give "(pkg = 'a.b') AND (type in (1, 2)) AND (timestamp >= 100) AND (action = 3)". With
	 * every argument null the buffer stays empty.
	 */
	public static StringBuffer buildWhereClause(String[] packages, int[] types, Long beginTime, Long endTime, Integer action) {
		boolean flag;
		int i;
		StringBuffer selection;
		flag = true;
		selection = new StringBuffer();
		// Quote package names that are not quoted yet
		for (i = 0; i < (null != packages ? packages.length : 0); i++) {
			// Writes the quoted form back into the caller's array, so the caller sees the change.
			packages[i] = quotePackage(packages[i]);
		}
		if (null == packages) {
			flag = false;
		} else if (packages.length == 1) {
			selection.append(String.format("(%1$s = %2$s)", "pkg", packages[0]));
		} else {
			// Arrays.toString gives "['a', 'b']", and swapping the brackets for parentheses turns
			// it into an SQL list.
			selection.append(String.format("(%1$s in %2$s)", "pkg", Arrays.toString(packages).replace('[', '(').replace(']', ')')));
		}
		if (null != types) {
			if (flag) {
				selection.append(" AND ");
			}
			flag = true;
			if (types.length == 1) {
				selection.append(String.format("(%1$s = %2$d)", "type", Integer.valueOf(types[0])));
			} else {
				selection.append(String.format("(%1$s in %2$s)", "type", Arrays.toString(types).replace('[', '(').replace(']', ')')));
			}
		}
		if (null != beginTime && null != endTime) {
			if (flag) {
				selection.append(" AND ");
			}
			flag = true;
			selection.append(String.format("(%1$s BETWEEN %2$d AND %3$d)", "timestamp", beginTime, endTime));
		} else if (null != beginTime && null == endTime) {
			if (flag) {
				selection.append(" AND ");
			}
			flag = true;
			selection.append(String.format("(%1$s >= %2$d)", "timestamp", beginTime));
		} else if (null == beginTime && null != endTime) {
			if (flag) {
				selection.append(" AND ");
			}
			flag = true;
			selection.append(String.format("(%1$s <= %2$d)", "timestamp", endTime));
		}
		if (null != action) {
			if (flag)
				selection.append(" AND ");
			selection.append(String.format("(%1$s = %2$d)", "action", action));
		}
		return selection;
	}

	/**
	 * Gives the same result when run more than once. Example: it's becomes 'it''s', and passing
	 * 'it''s' in again strips the outer quotes, restores it's, then quotes it back to 'it''s'.
	 */
	private static String quotePackage(String name) {
		if (name.length() >= 2 && name.charAt(0) == '\'' && name.charAt(name.length() - 1) == '\'')
			name = name.substring(1, name.length() - 1).replace("''", "'");
		return new StringBuilder("'").append(name.replace("'", "''")).append("'").toString();
	}

	/**
	 * Reads from the cursor's current position to its end and leaves the cursor open for the
	 * caller to close. _id is read as an int and widened to long.
	 */
	public static List fromCursor(Cursor c) {
		int columnId = c.getColumnIndex("_id");
		int columnPackage = c.getColumnIndex("pkg");
		int columnType = c.getColumnIndex("type");
		int columnTimestamp = c.getColumnIndex("timestamp");
		int columnTitle = c.getColumnIndex("title");
		int columnContent = c.getColumnIndex("content");
		int columnAction = c.getColumnIndex("action");
		int columnRaw = c.getColumnIndex("raw");
		List list = new ArrayList();
		while (c.moveToNext()) {
			EventLog log = new EventLog();
			log.id = c.getInt(columnId);
			log.packageName = c.getString(columnPackage);
			log.type = c.getInt(columnType);
			log.timestamp = c.getLong(columnTimestamp);
			log.title = c.getString(columnTitle);
			log.content = c.getString(columnContent);
			log.action = c.getInt(columnAction);
			log.raw = c.getBlob(columnRaw);
			list.add(log);
		}
		return list;
	}

	public long getId() {
		return id;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getType() {
		return type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getAction() {
		return action;
	}

	public ContentValues toContentValues() {
		ContentValues v = new ContentValues();
		if (id >= 0)
			v.put("_id", id);
		v.put("pkg", packageName);
		v.put("type", type);
		v.put("timestamp", timestamp);
		v.put("title", title);
		v.put("content", content);
		v.put("action", action);
		v.put("raw", raw);
		return v;
	}

	/**
	 * Whatever reads this Parcel back must read the fields in exactly this order and with these
	 * types.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(packageName);
		dest.writeInt(type);
		dest.writeLong(timestamp);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(action);
		dest.writeByteArray(raw);
	}
}
