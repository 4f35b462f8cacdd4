/*
 * Drives a prompt's timeout: each run advances the progress bar one step, refreshes the seconds
 * label every tenth step and reposts itself every 100 ms until the bar is full, then applies
 * decision 1.
 */
package com.zenralix.security.ui;

class CountdownRunnable implements Runnable {
    final SecurityPromptHandler promptHandler;

    CountdownRunnable(SecurityPromptHandler securityPromptHandler) {
        this.promptHandler = securityPromptHandler;
    }

    public void run() {
        // max is the number of steps left after this tick; for example, max 50 and progress 19
        // give 30 left and progress 20, and since 30 % 10 is 0 the label shows 3.
        int max = (this.promptHandler.countdownBar.getMax() - this.promptHandler.countdownBar.getProgress()) - 1;
        this.promptHandler.countdownBar.setProgress(this.promptHandler.countdownBar.getMax() - max);
        if (max % 10 == 0) {
            this.promptHandler.setButtonLabels(max / 10);
        }
        if (max > 0) {
            // Removing pending copies first keeps at most one countdown chain queued on the
            // handler.
            this.promptHandler.handler.removeCallbacks(this);
            this.promptHandler.handler.postDelayed(this, 100);
            return;
        }
        // Reached once no steps remain, with the remember argument false.
        this.promptHandler.applyDecision(1, false, true);
    }
}
