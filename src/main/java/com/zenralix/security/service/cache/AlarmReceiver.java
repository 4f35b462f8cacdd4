/*
 * Turns an alarm broadcast into message 4 with false on the heartbeat handler, which starts an
 * upload that leaves today's history file in place.
 */
package com.zenralix.security.service.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlarmReceiver extends BroadcastReceiver {
	final HeartbeatService service;

	AlarmReceiver(HeartbeatService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Drops the alarm until the thread has published its handler, and again once the thread
		// has stopped.
		if ((this.service.handler == null) || (this.service.heartbeatThread == null)
				|| (!this.service.heartbeatThread.isAlive()))
			return;
		this.service.handler.obtainMessage(4, Boolean.valueOf(false)).sendToTarget();
	}
}
