/*
 * Caches the header TextView on a row view so it is found only once.
 */
package com.zenralix.security.ui;

import android.widget.TextView;

class LogHeaderHolder {
	
	TextView headerText;
}
