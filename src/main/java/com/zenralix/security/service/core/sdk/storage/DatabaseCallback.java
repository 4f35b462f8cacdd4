/*
 * Hooks that LogDbHelper forwards its create and upgrade events to, after it has done its own
 * table setup.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {
   void onCreate(SQLiteDatabase database);

   void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
