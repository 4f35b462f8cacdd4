/*
 * Caches a row's four child views so PermListAdapter looks them up once per inflated row.
 */
package com.zenralix.security.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemViewHolder {
    public ImageView action;
    public TextView desc;
    public ImageView icon;
    public TextView name;

    ListItemViewHolder() {
    }
}
