package com.zenralix.security.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches an app row's icon, name and description views for AppListAdapter.
 */
class AppRowHolder {
	
	public TextView nameView;
	
	public ImageView icon;
	
	public TextView descView;
}
