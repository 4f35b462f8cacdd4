/*
 * Runs on the UI thread as loading starts: shows the loading bar (VISIBLE, 0) and hides the list
 * (GONE, 8).
 */
package com.zenralix.security.ui;

class ShowLoadingRunnable2 implements Runnable {
    final AppLoaderThread loaderThread;

    ShowLoadingRunnable2(AppLoaderThread appLoaderThread) {
        this.loaderThread = appLoaderThread;
    }

    public void run() {
        this.loaderThread.activity.loadingBar.setVisibility(0);
        this.loaderThread.activity.listView.setVisibility(8);
    }
}
