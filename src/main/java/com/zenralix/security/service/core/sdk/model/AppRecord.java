/*
 * Row model for the app_record table, holding one package's install time, modify time and version.
 * mapFromCursor turns a query result into a map keyed by package name, and toContentValues
 * produces the matching column values for an insert or update. PKG_WHERE is a selection clause
 * that binds pkg to a single argument.
 */
package com.zenralix.security.service.core.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

public class AppRecord {
   private long modifyTime;
   private int version;
   public static final String PKG_WHERE = String.format("%1$s=?", "pkg");
   private String pkgName;
   private long installTime;

   /**
    * Used only by mapFromCursor, which fills the fields directly.
    */
   private AppRecord() {
      super();
   }

   public AppRecord(String pkgName, long installTime, long modifyTime, int version) {
      super();
      this.pkgName = pkgName;
      this.installTime = installTime;
      this.modifyTime = modifyTime;
      this.version = version;
   }

   /**
    * Column indexes are looked up once by name before the loop, and rows are read from the
    * cursor's current position onward. A later row with the same pkg replaces the earlier one, and
    * any exception while reading a row silently skips that row.
    */
   public static HashMap mapFromCursor(Cursor cursor) {
      int pkgColumn = cursor.getColumnIndex("pkg");
      int installTimeColumn = cursor.getColumnIndex("installtime");
      int modifyTimeColumn = cursor.getColumnIndex("modifytime");
      int versionColumn = cursor.getColumnIndex("version");
      HashMap records = new HashMap();
      while(cursor.moveToNext()) {
         try {
            AppRecord record = new AppRecord();
            record.pkgName = cursor.getString(pkgColumn);
            record.installTime = cursor.getLong(installTimeColumn);
            record.modifyTime = cursor.getLong(modifyTimeColumn);
            record.version = cursor.getInt(versionColumn);
            records.put(record.pkgName, record);
         }catch(Exception e) {
         }
      }

      return records;
   }

   public String getPkgName() {
      return this.pkgName;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public void setInstallTime(long installTime) {
      this.installTime = installTime;
   }

   public long getInstallTime() {
      return this.installTime;
   }

   public int getVersion() {
      return this.version;
   }

   public ContentValues toContentValues() {
      ContentValues values = new ContentValues();
      values.put("pkg", this.pkgName);
      values.put("installtime", Long.valueOf(this.installTime));
      values.put("modifytime", Long.valueOf(this.modifyTime));
      values.put("version", Integer.valueOf(this.version));
      return values;
   }
}
