/*
 * Accept handler for the per-app prompt: like the cancel handler, it only finishes the dialog and
 * records nothing.
 */
package com.zenralix.security.ui.su;

import android.view.View;

class PackageAcceptListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    PackageAcceptListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
