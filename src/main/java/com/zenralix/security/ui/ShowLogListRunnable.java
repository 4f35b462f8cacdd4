/*
 * Runs on the UI thread as loading starts: shows the loading bar and hides the log list until the
 * new rows are ready.
 */
package com.zenralix.security.ui;

class ShowLogListRunnable implements Runnable {
    final LogLoaderThread loaderThread;

    ShowLogListRunnable(LogLoaderThread logLoaderThread) {
        this.loaderThread = logLoaderThread;
    }

    public void run() {
        this.loaderThread.activity.loadingBar.setVisibility(0);
        this.loaderThread.activity.listView.setVisibility(8);
    }
}
