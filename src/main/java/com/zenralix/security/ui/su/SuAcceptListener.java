/*
 * Accept handler for the generic enable prompt: it stores enable_su_service as true in
 * preferences, then closes the dialog.
 */
package com.zenralix.security.ui.su;

import android.view.View;

import com.zenralix.security.Preferences;

class SuAcceptListener implements View.OnClickListener {
    final SuEnableDialog dialog;

    SuAcceptListener(SuEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Preferences.putBoolean("enable_su_service", true);
        dialog.finish();
    }
}
