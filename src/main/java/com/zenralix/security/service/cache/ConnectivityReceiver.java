/*
 * Forwards every connectivity change to the heartbeat handler as message 3 with false.
 */
package com.zenralix.security.service.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
	final CacheService service;

	ConnectivityReceiver(CacheService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Changes that arrive before the handler is set, or after the thread has ended, are
		// dropped.
		if ((this.service.handler != null)
				&& (this.service.cacheThread != null) && (this.service.cacheThread.isAlive()))
			this.service.handler.obtainMessage(3, Boolean.valueOf(false)).sendToTarget();
	}
}
