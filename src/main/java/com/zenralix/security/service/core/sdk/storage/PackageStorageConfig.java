/*
 * Fills a newly created hips_config.db: importAppRecords gets the database and the install
 * directory whose stores it may fill too.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.database.sqlite.SQLiteDatabase;

public interface PackageStorageConfig {
   void importAppRecords(SQLiteDatabase database, String src);
}
