/*
 * Opens hips_log.db at schema version 2 and creates the eventlog table, whose rows hold a title,
 * content, package, timestamp, action and type plus an optional raw blob. After its own setup it
 * passes create and upgrade events to an optional DatabaseCallback. Its database getters return
 * null rather than throwing when the file can't be opened.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LogDbHelper extends SQLiteOpenHelper {
   private DatabaseCallback callback;

   public LogDbHelper(Context context, DatabaseCallback callback) {
      super(context, "hips_log.db", null, 2);
      this.callback = callback;
   }

   @Override
   public SQLiteDatabase getReadableDatabase() {
      SQLiteDatabase database = null;
      try {
         database = super.getReadableDatabase();
      }catch(Exception e) {
      }

      return database;
   }

   @Override
   public SQLiteDatabase getWritableDatabase() {
      SQLiteDatabase database = null;
      try {
         database = super.getWritableDatabase();
      }catch(Exception e) {
      }

      return database;
   }

   @Override
   public void onCreate(SQLiteDatabase database) {
      // A failure inside the callback is ignored so the new table is kept; only a failed CREATE is
      // logged as an error.
      try {
         database.execSQL("CREATE TABLE [eventlog] ([_id] INTEGER PRIMARY KEY AUTOINCREMENT , [title] VARCHAR NOT NULL , [content] VARCHAR NOT NULL , [pkg] VARCHAR NOT NULL , [timestamp] BIGINT NOT NULL , [action] INTEGER NOT NULL , [type] INTEGER NOT NULL, [raw] BLOB)");
         Log.i("HipsGuard", "HIPS Log Database initialized");
         if(this.callback == null) {
            return;
         }

         try {
            this.callback.onCreate(database);
            return;
         }catch(Exception e) {
            return;
         }
      }catch(Exception e) {
         e.printStackTrace();
         Log.e("HipsGuard", "Fail to initialize HIPS Log database");
         return;
      }
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // No schema change happens here: moving from an older version is left entirely to the
      // callback, and without one the existing schema stays as it is.
      try {
         Log.i("HipsGuard", String.format("HIPS Log Database upgrading from %1$d to %2$d", Integer.valueOf(oldVersion), Integer.valueOf(newVersion)));
         if(this.callback == null) {
            return;
         }

         this.callback.onUpgrade(database, oldVersion, newVersion);
         return;
      }catch(Exception e) {
         e.printStackTrace();
         Log.e("HipsGuard", "Fail to upgrade HIPS Log database");
         return;
      }
   }
}
