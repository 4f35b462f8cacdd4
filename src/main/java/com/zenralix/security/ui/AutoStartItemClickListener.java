/*
 * Toggles the tapped app's auto-start state: it writes the opposite flag through the policy
 * service, flips PermissionState.enabled once that succeeds, stops the package when enabled, and
 * then refreshes the list.
 */
package com.zenralix.security.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.PrivacyAppEntry;

class AutoStartItemClickListener implements AdapterView.OnItemClickListener {
    final AutoStartAppList activity;

    AutoStartItemClickListener(AutoStartAppList autoStartAppList) {
        this.activity = autoStartAppList;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Position i indexes activity.items directly, and the entry's tag must be the
        // PermissionState set by the loader.
        PrivacyAppEntry privacyAppEntry = (PrivacyAppEntry) this.activity.items.get(i);
        PermissionState permissionState = (PermissionState) privacyAppEntry.getTag();
        PolicyService policyService = HipsManager.fetchPolicyService();
        try {
            policyService.setFlags(privacyAppEntry.getPackageInfo().applicationInfo.uid, privacyAppEntry.getPackageName(), 1073741824, !permissionState.enabled ? 1073741824 : 0);
            // The in-memory state flips only once the flag is written, so a failed call leaves the
            // row as it was.
            permissionState.enabled = !permissionState.enabled;
            if (permissionState.enabled) {
                policyService.stopPackage(privacyAppEntry.getPackageName());
            }
        } catch (Exception e) {
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
