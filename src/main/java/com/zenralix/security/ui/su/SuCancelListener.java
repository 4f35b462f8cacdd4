/*
 * Cancel handler for the generic enable prompt: it closes the dialog without changing any setting.
 */
package com.zenralix.security.ui.su;

import android.view.View;

class SuCancelListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    SuCancelListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
