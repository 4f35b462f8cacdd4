/*
 * Runs on the heartbeat thread's looper. Message 0 quits the looper. Message 5 bumps a counter and
 * restarts a delayed save (2) through message 1. Message 2 saves, then uploads now or at the next
 * day boundary. Messages 3 and 4 upload, and 4 schedules itself again for the following boundary.
 */
package com.zenralix.security.service.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HeartbeatHandler extends Handler {
	final HeartbeatThread thread;
	int retryDelay = HeartbeatService.RETRY_DELAY;

	HeartbeatHandler(HeartbeatThread thread) {
		this.thread = thread;
	}

	private void scheduleRetry() {
		// The delay is shortened only when a save is already pending: by 20000 ms above 60000 and
		// by 1000 ms above 10000. So 70000 becomes 50000, then 49000, and a delay at or below
		// 10000 stays put until a save resets it.
		if (hasMessages(2))
			if (this.retryDelay > 60000)
				this.retryDelay -= 20000;
			else if (this.retryDelay > 10000)
				this.retryDelay -= 1000;
		sendEmptyMessage(1);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 0:
			try {
				Looper.myLooper().quit();
				break;
			} catch (Exception e) {
				break;
			}
		case 1:
			// Removing the pending save first means a burst of counter changes pushes the save
			// back instead of stacking copies of it.
			removeMessages(2);
			sendEmptyMessageDelayed(2, this.retryDelay);
			break;
		case 2:
			this.retryDelay = HeartbeatService.RETRY_DELAY;
			if (this.thread.saveCache()) {
				sendMessage(obtainMessage(4, Boolean.valueOf(false)));
			} else {
				// elapsed is the time elapsed since the last day boundary shifted by timeOffset, so
				// 86400000 - elapsed waits until the next boundary; a elapsed of 86000000 gives a wait of
				// 400000 ms.
				long elapsed = (System.currentTimeMillis() + HeartbeatService.timeOffset) % 86400000L;
				sendMessageDelayed(obtainMessage(4, Boolean.valueOf(false)),
						86400000L - elapsed);
			}
			break;
		case 3:
			sendMessage(obtainMessage(4, Boolean.valueOf(false)));
			break;
		case 4:
			boolean includeToday = ((Boolean) msg.obj).booleanValue();
			long elapsed = (System.currentTimeMillis() + HeartbeatService.timeOffset) % 86400000L;
			// Removing queued 4 messages first keeps a single daily upload scheduled, however many
			// triggers arrive.
			removeMessages(4);
			this.thread.uploadCache(includeToday);
			sendMessageDelayed(obtainMessage(4, Boolean.valueOf(false)),
					86400000L - elapsed);
			break;
		case 5:
			this.thread.padCounters();
			this.thread.service.history.setCounter(msg.arg1,
					1 + this.thread.service.history.getCounter(msg.arg1));
			scheduleRetry();
			break;
		}
	}
}
