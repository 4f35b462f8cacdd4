/*
 * Describes one app by its uid, package, label, version, signature, mode and flag bits, and keeps
 * a process-wide registry of these records, indexed both by uid and by package name. register
 * writes into both indexes under the class lock, and the lookups read under the same lock, so the
 * two maps change together.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.SparseArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppIdentity {
   private static final SparseArray byUid;
   public String signature;
   private static final HashMap byPackage;
   public String label;
   public int uid;
   public int mode;
   public String packageName;
   public int flagBits;
   public int versionCode;

   static {
      SparseArray uidMap = new SparseArray();
      byUid = uidMap;
      HashMap packageMap = new HashMap();
      byPackage = packageMap;
   }

   public AppIdentity(int uid, String packageName, String label, int versionCode, String signature, int mode, int flagBits) {
      super();
      this.uid = uid;
      this.packageName = packageName;
      this.label = label;
      this.versionCode = versionCode;
      this.signature = signature;
      this.mode = mode;
      this.flagBits = flagBits;
   }

   /**
    * Returns null when the uid was never registered.
    */
   public static synchronized AppIdentity getByUid(int uid) {
      synchronized(AppIdentity.class) {
         return (AppIdentity)AppIdentity.byUid.get(uid);
      }
   }

   public static synchronized AppIdentity getByPackage(String packageName) {
      synchronized(AppIdentity.class) {
         return (AppIdentity)AppIdentity.byPackage.get(packageName);
      }
   }

   /**
    * Returns a read-only view of the package index, not a copy, so later registrations show
    * through it.
    */
   public static synchronized Map getAll() {
      Map all;
      synchronized(AppIdentity.class) {
         all = Collections.unmodifiableMap(AppIdentity.byPackage);
      }

      return all;
   }

   /**
    * Overwrites only packageName and uid on the given info; all other fields are left as they
    * were.
    */
   public static void applyToAppInfo(ApplicationInfo info, AppIdentity identity) {
      info.packageName = identity.packageName;
      info.uid = identity.uid;
   }

   public static void applyToPackageInfo(PackageInfo info, AppIdentity identity) {
      info.packageName = identity.packageName;
      AppIdentity.applyToAppInfo(info.applicationInfo, identity);
   }

   /**
    * Registering an identity whose uid or package is already present replaces that entry in its
    * index, while an older entry under the other key stays in place.
    */
   public static synchronized void register(AppIdentity identity) {
      synchronized(AppIdentity.class) {
         AppIdentity.byUid.put(identity.uid, identity);
         AppIdentity.byPackage.put(identity.packageName, identity);
      }
   }
}
