/*
 * Starts entry.refresher on a new thread for every broadcast received, so the refresh work runs
 * off the main thread.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	
	RefreshReceiver(PermissionEntry entry)
	{
		this.entry = entry;
	}
	
	final PermissionEntry entry;
	
	public void onReceive(Context context, Intent intent) {
		new Thread(entry.refresher).start();
	}
}
