/*
 * On confirm, applies the editor's current choice to the package through the policy service:
 * choice 0 passes 0 as the flag value, and any other choice passes 1073741824 and stops the
 * package. editor.denied changes only once the flag is written, and the row background is then
 * repainted to match it.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.privacy.HipsManager;

class ToggleAccessListener implements DialogInterface.OnClickListener {
    final ViewHolder holder;
    final AppPermissionEditor editor;

    ToggleAccessListener(AppPermissionEditor appPermissionEditor, ViewHolder viewHolder) {
        this.editor = appPermissionEditor;
        this.holder = viewHolder;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        PolicyService policyService = HipsManager.fetchPolicyService();
        if (this.editor.choice == 0) {
            try {
                policyService.setFlags(this.editor.entry.getPackageInfo().applicationInfo.uid, this.editor.entry.getPackageName(), 1073741824, 0);
                // Not reached when setFlags throws, so denied follows the service's result.
                this.editor.denied = false;
            } catch (Exception e) {
            }
        } else {
            try {
                // Here the value equals the mask, the opposite of the 0 passed for choice 0; the
                // package is stopped only on this branch.
                policyService.setFlags(this.editor.entry.getPackageInfo().applicationInfo.uid, this.editor.entry.getPackageName(), 1073741824, 1073741824);
                this.editor.denied = true;
                policyService.stopPackage(this.editor.entry.getPackageName());
            } catch (Exception e2) {
            }
        }
        if (this.editor.denied) {
            this.holder.view.setBackgroundResource(R.drawable.reject);
        } else {
            this.holder.view.setBackgroundResource(R.drawable.accept);
        }
    }
}
