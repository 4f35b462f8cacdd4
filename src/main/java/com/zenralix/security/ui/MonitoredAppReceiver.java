/*
 * Reloads the monitored app list whenever this receiver gets any broadcast. The intent's action
 * and extras are never examined.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MonitoredAppReceiver extends BroadcastReceiver {
	
	MonitoredAppReceiver(MonitoredAppList list)
	{
		this.list = list;
	}
	
	final MonitoredAppList list;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		list.reload();
	}
}
