/*
 * Loads the event log off the UI thread and turns it into a flat list of day headers and log rows.
 * Logs arrive newest first, and each row gets its app label, formatted time, colored action label
 * and title, and points back to its day header by index. Three caches cut repeated work: package
 * info per package for this run, action labels per action id, and the activity's labelCache of app
 * labels, which outlives the run. The finished list is posted to the UI thread, which swaps it in.
 */
package com.zenralix.security.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.util.SparseArray;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.privacy.HipsManager;

import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LogLoaderThread extends Thread {
    final LogList activity;

    LogLoaderThread(LogList logList) {
        this.activity = logList;
    }

    public void run() {
        this.activity.runOnUiThread(new ShowLogLoadingRunnable(this));
        // Uses the same all-null where clause as the clear action, sorted by timestamp descending
        // so headers come out newest day first.
        EventLog[] logs = HipsManager.getController().queryEvents(EventLog.buildWhereClause(null, null, null, null, null).toString(), "timestamp DESC");
        List arrayList = new ArrayList();
        // Starting at epoch 0 means the first log normally falls on a different day and opens a
        // header.
        Date date = new Date(0);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this.activity);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this.activity);
        SparseArray sparseArray = new SparseArray();
        HashMap hashMap = new HashMap();
        LogEntry logEntry = null;
        for (EventLog eventLog : logs) {
            PackageInfo packageInfo;
            LogEntry logEntry2;
            // Package info is looked up once per package; a repeat gets null here, so its label
            // must come from labelCache, which the first occurrence fills.
            if (hashMap.containsKey(eventLog.getPackageName())) {
                packageInfo = null;
            } else {
                try {
                    packageInfo = this.activity.getPackageManager().getPackageInfo(eventLog.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                } catch (Exception e) {
                    packageInfo = null;
                }
                // A failed lookup stores null too, so that package is not queried again.
                hashMap.put(eventLog.getPackageName(), packageInfo);
            }
            // a header row opens each new day
            Date date2 = new Date(eventLog.getTimestamp());
            // Example: logs at 10:00 and 09:00 on one day, then one at 18:00 the day before, give
            // a header at 0 and two rows pointing to 0, then a header at 3 and a row pointing to
            // 3.
            if (date2.getYear() == date.getYear() && date2.getMonth() == date.getMonth() && date2.getDate() == date.getDate()) {
                date2 = date;
            } else {
                // The second argument is the position the header takes in the list; rows read it
                // back as group.
                logEntry = new LogEntry(0, arrayList.size());
                logEntry.title = dateFormat.format(date2);
                arrayList.add(logEntry);
            }
            Time time = new Time(eventLog.getTimestamp());
            // Action labels are cached by action id; an id that HipsAction does not know falls
            // back to the action given by the risk level derived from the log's type.
            CharSequence charSequence = (CharSequence) sparseArray.get(eventLog.getAction());
            if (charSequence == null) {
                Spanned coloredLabel;
                if (HipsAction.fromId(eventLog.getAction()) == null) {
                    coloredLabel = HipsAction.fromId(HipsPermission.getAllGroup().findItem(eventLog.getType()).getRiskLevel()).getColoredLabel(this.activity);
                } else {
                    coloredLabel = HipsAction.fromId(eventLog.getAction()).getColoredLabel(this.activity);
                }
                sparseArray.put(eventLog.getAction(), coloredLabel);
                charSequence = coloredLabel;
            }
            // The row shares the current header's index, so a header must already exist in this
            // pass.
            logEntry2 = new LogEntry(1, logEntry.group);
            if (this.activity.labelCache.containsKey(eventLog.getPackageName())) {
                logEntry2.title = (CharSequence) this.activity.labelCache.get(eventLog.getPackageName());
            } else {
                try {
                    // If packageInfo is null this throws, and the package name becomes the label.
                    logEntry2.title = packageInfo.applicationInfo.loadLabel(this.activity.getPackageManager());
                } catch (Exception e2) {
                    logEntry2.title = eventLog.getPackageName();
                }
                // Caching the fallback as well means later rows and later loads show the same
                // label.
                this.activity.labelCache.put(eventLog.getPackageName(), logEntry2.title.toString());
            }
            logEntry2.subtitle = timeFormat.format(time);
            logEntry2.detail = charSequence;
            logEntry2.extra = eventLog.getTitle();
            arrayList.add(logEntry2);
            // Carrying the day forward lets the next log compare against it.
            date = date2;
        }
        this.activity.runOnUiThread(new UpdateLogListRunnable(this, arrayList));
    }
}
