/*
 * Applies one auto-start setting to every listed app on a background thread. It shows a progress
 * dialog first, then posts a runnable that updates the rows and dismisses the dialog once all
 * calls finish.
 */
package com.zenralix.security.ui;

import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.PrivacyAppEntry;

class BulkSetThread extends Thread {
    final AutoStartAppList activity;
    boolean enable;

    public BulkSetThread(AutoStartAppList autoStartAppList, boolean enable) {
        this.activity = autoStartAppList;
        this.enable = enable;
    }

    public void run() {
        this.activity.runOnUiThread(new ShowProgressRunnable(this));
        PolicyService policyService = HipsManager.fetchPolicyService();
        // This loop reads activity.items from the worker thread, so the list must not be replaced
        // while it runs.
        for (int i = 0; i < this.activity.items.size(); i++) {
            PrivacyAppEntry privacyAppEntry = (PrivacyAppEntry) this.activity.items.get(i);
            try {
                // This is the same write as a single tap: 1073741824 when enabling and 0 when
                // disabling; a failure on one app is swallowed and the loop goes on.
                policyService.setFlags(privacyAppEntry.getPackageInfo().applicationInfo.uid, privacyAppEntry.getPackageName(), 1073741824, this.enable ? 1073741824 : 0);
                if (this.enable) {
                    policyService.stopPackage(privacyAppEntry.getPackageName());
                }
            } catch (Exception e) {
            }
        }
        this.activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
