/*
 * Cancel handler for the per-app prompt built from extra_pkg_uid: it only finishes the dialog and
 * records nothing.
 */
package com.zenralix.security.ui.su;

import android.view.View;

class PackageCancelListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    PackageCancelListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
