/*
 * Runs on the UI thread as loading starts: shows the loading bar and hides the log list until the
 * new rows are ready.
 */
package com.zenralix.security.ui;

import android.view.View;

class ShowLogLoadingRunnable implements Runnable {
    final LogLoaderThread loaderThread;

    ShowLogLoadingRunnable(LogLoaderThread logLoaderThread) {
        this.loaderThread = logLoaderThread;
    }

    public void run() {
        this.loaderThread.activity.loadingBar.setVisibility(View.VISIBLE);
        this.loaderThread.activity.listView.setVisibility(View.GONE);
    }
}
