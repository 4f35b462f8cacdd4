/*
 * On click, applies decision 3 to the pending prompt, passing the current state of the remember
 * check box as the second argument.
 */
package com.zenralix.security.ui;

import android.view.View;

class PromptAcceptClickListener implements View.OnClickListener {
    final SecurityPromptHandler promptHandler;

    PromptAcceptClickListener(SecurityPromptHandler securityPromptHandler) {
        this.promptHandler = securityPromptHandler;
    }

    public void onClick(View view) {
        this.promptHandler.applyDecision(3, this.promptHandler.rememberCheck.isChecked(), true);
    }
}
