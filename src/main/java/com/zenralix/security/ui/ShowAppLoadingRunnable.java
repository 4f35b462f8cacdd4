/*
 * Runs on the UI thread as the app list starts loading: shows the loading bar and hides the
 * list.
 */
package com.zenralix.security.ui;

import android.view.View;

class ShowAppLoadingRunnable implements Runnable {
    final AppLoaderThread loaderThread;

    ShowAppLoadingRunnable(AppLoaderThread appLoaderThread) {
        this.loaderThread = appLoaderThread;
    }

    public void run() {
        this.loaderThread.activity.loadingBar.setVisibility(View.VISIBLE);
        this.loaderThread.activity.listView.setVisibility(View.GONE);
    }
}
