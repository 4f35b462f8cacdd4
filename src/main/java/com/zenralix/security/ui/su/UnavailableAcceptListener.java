/*
 * OK handler for the unavailable notice: it finishes the dialog exactly as the cancel handler
 * does.
 */
package com.zenralix.security.ui.su;

import android.view.View;

class UnavailableAcceptListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    UnavailableAcceptListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
