/*
 * Finishes a bulk run on the UI thread: copies the bulk value into every row's PermissionState,
 * redraws the list and dismisses the progress dialog, swallowing any error from dismiss.
 */
package com.zenralix.security.ui;

import com.zenralix.security.utility.PrivacyAppEntry;

class DismissProgressRunnable implements Runnable {
    final BulkSetThread bulkThread;

    DismissProgressRunnable(BulkSetThread bulkSetThread) {
        this.bulkThread = bulkSetThread;
    }

    public void run() {
        // Every row gets the bulk value, whether or not its service call succeeded.
        for (int i = 0; i < this.bulkThread.activity.items.size(); i++) {
            ((PermissionState) ((PrivacyAppEntry) this.bulkThread.activity.items.get(i)).getTag()).enabled = this.bulkThread.enable;
        }
        this.bulkThread.activity.adapter.notifyDataSetChanged();
        try {
            this.bulkThread.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
