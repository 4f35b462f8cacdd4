/*
 * Opens the hips_config.db SQLite database at schema version 1, creates the app_record table on
 * first use, and then hands the new database and the scope string to a PackageStorageConfig for
 * seeding. The database getters return null instead of throwing when the file can't be opened, so
 * callers must check for null.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ConfigDbHelper extends SQLiteOpenHelper {
   private String scope;
   private PackageStorageConfig state;

   public ConfigDbHelper(Context context, String scope, PackageStorageConfig initializer) {
      super(context, "hips_config.db", null, 1);
      this.scope = scope;
      this.state = initializer;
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
      // Initializer errors are swallowed on their own, so a failed seeding step still leaves the
      // table created and logged; only a failed CREATE logs an error.
      try {
         database.execSQL("CREATE TABLE [app_record] ([pkg] VARCHAR NOT NULL PRIMARY KEY, [installtime] INTEGER NOT NULL , [modifytime] INTEGER NOT NULL, [version] INTEGER NOT NULL)");
         Log.i("HipsGuard", "HIPS Configuration Database initialized");
         if(this.state == null) {
            return;
         }

         try {
            this.state.importAppRecords(database, this.scope);
            return;
         }catch(Exception e) {
            return;
         }
      }catch(Exception e) {
         e.printStackTrace();
         Log.e("HipsGuard", "Fail to initialize HIPS Configuration database");
         return;
      }
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }
}
