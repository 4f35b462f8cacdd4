/*
 * On click, applies decision 1 to the pending prompt with the remember check box state; this is
 * the same decision the countdown applies on timeout.
 */
package com.zenralix.security.ui;

import android.view.View;

class PromptRejectClickListener implements View.OnClickListener {
    final SecurityPromptHandler promptHandler;

    PromptRejectClickListener(SecurityPromptHandler securityPromptHandler) {
        this.promptHandler = securityPromptHandler;
    }

    public void onClick(View view) {
        this.promptHandler.applyDecision(1, this.promptHandler.rememberCheck.isChecked(), true);
    }
}
