/*
 * Reloads the auto-start list whenever its registered broadcast arrives, by calling refreshList on
 * the activity; the intent's contents are ignored.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
    final AutoStartAppList activity;

    PackageChangeReceiver(AutoStartAppList autoStartAppList) {
        this.activity = autoStartAppList;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.refreshList();
    }
}
