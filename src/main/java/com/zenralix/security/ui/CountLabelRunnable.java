/*
 * Carries a string to the UI thread and, when run, writes it into the loader's countView, so a
 * background loader can update that view.
 */
package com.zenralix.security.ui;

class CountLabelRunnable implements Runnable {
    final String text;
    final HipsCountLoader loader;

    CountLabelRunnable(HipsCountLoader hipsCountLoader, String text) {
        this.loader = hipsCountLoader;
        this.text = text;
    }

    public void run() {
        this.loader.countView.setText(this.text);
    }
}
