/*
 * Runs on the UI thread with the built rows: replaces the activity's items, refreshes the adapter
 * and swaps the loading bar for the list.
 */
package com.zenralix.security.ui;

import android.view.View;
import java.util.List;

class UpdateLogListRunnable implements Runnable {
    final LogLoaderThread loaderThread;
    final List logs;

    UpdateLogListRunnable(LogLoaderThread logLoaderThread, List list) {
        this.loaderThread = logLoaderThread;
        this.logs = list;
    }

    public void run() {
        // Calling clear and then addAll keeps the same items list object and makes each load
        // replace the old rows.
        this.loaderThread.activity.items.clear();
        this.loaderThread.activity.items.addAll(this.logs);
        this.loaderThread.activity.adapter.notifyDataSetChanged();
        this.loaderThread.activity.loadingBar.setVisibility(View.GONE);
        this.loaderThread.activity.listView.setVisibility(View.VISIBLE);
    }
}
