/*
 * Holds a row's index, title, summary and root view; ToggleAccessListener repaints view's
 * background.
 */
package com.zenralix.security.ui;

import android.view.View;
import android.widget.TextView;

class ViewHolder {
    public int index;
    public TextView summary;
    public TextView title;
    public View view;

    ViewHolder() {
    }
}
