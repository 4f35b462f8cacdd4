/*
 * Keeps EventLog records in the "eventlog" table of a SQLite database that LogDbHelper opens once
 * in the constructor. Selections are raw SQL passed without bound arguments.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.storage.DatabaseCallback;
import com.zenralix.security.service.core.sdk.storage.LogDbHelper;

public class EventLogStore extends EventControllerStub {
    private Context context;
    private SQLiteDatabase database;
    private LogDbHelper helper;
    private DatabaseCallback settings;

    public EventLogStore(Context context, DatabaseCallback settings) {
        this.context = context;
        this.settings = settings;
        this.helper = new LogDbHelper(this.context, this.settings);
        // Opened here and reused by every method; this can throw if the database cannot be opened.
        this.database = this.helper.getWritableDatabase();
    }

    /** Deletes the events matching the selection and returns the number of removed rows. */
    @Override
    public int deleteEvents(String selection) {
        // A null selection removes every row.
        return this.database.delete("eventlog", selection, null);
    }

    @Override
    public long insertEvent(EventLog log) {
        // Replace deletes any row that clashes on a unique constraint before inserting, and
        // returns the new row id or -1 on failure.
        return this.database.replace("eventlog", null, log.toContentValues());
    }

    @Override
    public EventLog[] queryEvents(String selection, String sortOrder) {
        Cursor cursor = null;
        try {
            cursor = this.database.query("eventlog", null, selection, null, null, null, sortOrder);
            return (EventLog[]) EventLog.fromCursor(cursor).toArray(new EventLog[0]);
        } catch (Exception e) {
            // Any failure yields an empty array, so callers cannot tell an error from no matches.
            return new EventLog[0];
        } finally {
            // The cursor stays null if the query itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
