package com.zenralix.security.ui;

import android.widget.TextView;

/**
 * Caches a log item row's four TextViews so getView skips repeated lookups.
 */
class LogItemHolder {
	
	TextView nameView;
	
	TextView timeView;
	
	TextView actionView;
	
	TextView typeView;
}
