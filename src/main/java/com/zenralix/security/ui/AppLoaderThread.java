/*
 * Builds the auto-start list off the UI thread. It shows the loading bar, collects one entry per
 * eligible app uid with its current flag state, marks the entries that receive BOOT_COMPLETED, and
 * posts the map to the UI thread for display. Entries are keyed by uid, so apps that share a uid
 * appear once.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.HashMap;

class AppLoaderThread extends Thread {
    final AutoStartAppList activity;

    AppLoaderThread(AutoStartAppList autoStartAppList) {
        this.activity = autoStartAppList;
    }

    public void run() {
        this.activity.runOnUiThread(new ShowAppLoadingRunnable(this));
        HashMap hashMap = new HashMap();
        // Flag 2 is GET_RECEIVERS, so receivers is filled in and apps without any can be skipped.
        for (PackageInfo packageInfo : this.activity.getPackageManager().getInstalledPackages(2)) {
            // An app is kept only if its uid is new, it has receivers, its uid is at least 10000,
            // it is not this app, and FLAG_SYSTEM (bit value 1) is clear.
            if (hashMap.get(packageInfo.applicationInfo.uid) == null && packageInfo.receivers != null && packageInfo.receivers.length != 0 && packageInfo.applicationInfo.uid >= 10000 && !this.activity.getPackageName().equals(packageInfo.packageName) && (packageInfo.applicationInfo.flags & 1) == 0) {
                try {
                    PrivacyAppEntry privacyAppEntry = new PrivacyAppEntry(this.activity, null, packageInfo);
                    PermissionState permissionState = new PermissionState();
                    // The initial state comes from the 0x40000000 bit of applicationInfo.flags,
                    // the same bit value the list listeners pass to setFlags.
                    permissionState.enabled = (packageInfo.applicationInfo.flags & 0x40000000) != 0;
                    privacyAppEntry.setTag(permissionState);
                    hashMap.put(packageInfo.applicationInfo.uid, privacyAppEntry);
                } catch (Exception e) {
                }
            }
        }
        // bit 0 of flags marks apps that receive BOOT_COMPLETED
        for (ResolveInfo resolveInfo : this.activity.getPackageManager().queryBroadcastReceivers(new Intent("android.intent.action.BOOT_COMPLETED"), 512)) {
            // Only uids kept by the first pass get the bit; receivers belonging to other apps are
            // ignored.
            PrivacyAppEntry privacyAppEntry2 = (PrivacyAppEntry) hashMap.get(resolveInfo.activityInfo.applicationInfo.uid);
            if (privacyAppEntry2 != null) {
                ((PermissionState) privacyAppEntry2.getTag()).flags = 1 | ((PermissionState) privacyAppEntry2.getTag()).flags;
            }
        }
        // The map is handed over whole, and the UI thread copies its values into items.
        this.activity.runOnUiThread(new UpdateListRunnable(this, hashMap));
    }
}
