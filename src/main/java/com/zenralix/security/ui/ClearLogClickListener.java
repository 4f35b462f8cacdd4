/*
 * On confirm, deletes the logs matched by a where clause built with all five filters null, then
 * reloads the list so the screen shows whatever remains.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.privacy.HipsManager;

class ClearLogClickListener implements DialogInterface.OnClickListener {
    final LogList activity;

    ClearLogClickListener(LogList logList) {
        this.activity = logList;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        HipsManager.getController().deleteEvents(EventLog.buildWhereClause(null, null, null, null, null).toString());
        this.activity.loadLogs();
    }
}
