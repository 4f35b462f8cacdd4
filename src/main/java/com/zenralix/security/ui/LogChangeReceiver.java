/*
 * Reloads the event log list whenever its registered broadcast arrives, by calling loadLogs on the
 * activity; the intent's contents are ignored.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogChangeReceiver extends BroadcastReceiver {
    final LogList activity;

    LogChangeReceiver(LogList logList) {
        this.activity = logList;
    }

    public void onReceive(Context context, Intent intent) {
        this.activity.loadLogs();
    }
}
