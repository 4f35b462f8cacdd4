/*
 * Cancel handler for the unavailable notice shown when extra_su_disabled is set: it just finishes
 * the dialog.
 */
package com.zenralix.security.ui.su;

import android.view.View;

class UnavailableCancelListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    UnavailableCancelListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
