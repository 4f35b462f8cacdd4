package com.zenralix.security.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a permission row's icon, name, description and action icon views.
 */
class PermissionRowHolder {
	
	public TextView nameView;
	
	public ImageView icon;
	
	public TextView descView;
	
	public ImageView actionIcon;
}
