/*
 * Shows the activity's progress dialog on the UI thread; any exception from show() is swallowed so
 * the bulk run goes on.
 */
package com.zenralix.security.ui;

class ShowProgressRunnable implements Runnable {
    final BulkSetThread bulkThread;

    ShowProgressRunnable(BulkSetThread bulkSetThread) {
        this.bulkThread = bulkSetThread;
    }

    public void run() {
        try {
            this.bulkThread.activity.progressDialog.show();
        } catch (Exception e) {
        }
    }
}
