/*
 * The daily heartbeat of the :service process, the twin of CacheService for the .hbt files:
 * initialize() starts HeartbeatThread, waits until its handler is up, saves today's heartbeat and
 * arms a daily alarm whose AlarmReceiver asks the thread to upload. applyHistory keeps the last
 * heartbeat saved or loaded.
 */
package com.zenralix.security.service.cache;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.Preferences;

import java.util.concurrent.CountDownLatch;

public class HeartbeatService {
	static final String ALARM_ACTION = "com.zenralix.security.intent.heartbeat";
	static int RETRY_DELAY = 600000;
	static long timeOffset = 0L;
	private static HeartbeatService instance;
	static ReportHistory lastHistory;

	Context context;
	Handler handler = null;
	Thread heartbeatThread;
	CountDownLatch readyLatch;
	ReportHistoryBuilder history;

	private HeartbeatService(Context context) {
		this.context = context;
		timeOffset = Preferences.getLong("firstruntime");
		readyLatch = new CountDownLatch(1);
		heartbeatThread = new HeartbeatThread(this);
		heartbeatThread.start();
		try {
			readyLatch.await();
		} catch (Exception ex) {
		}
		readyLatch = null;
		context.registerReceiver(new AlarmReceiver(this), new IntentFilter(ALARM_ACTION));
		long elapsed = (System.currentTimeMillis() + timeOffset) % AlarmManager.INTERVAL_DAY;
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(ALARM_ACTION), 0);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - elapsed, AlarmManager.INTERVAL_DAY, alarm);
		handler.sendEmptyMessage(2);
	}

	public static synchronized void initialize() {
		if (instance == null && LBEApplication.isServiceProcess()) {
			instance = new HeartbeatService(LBEApplication.getInstance());
		}
	}

	static void applyHistory(ReportHistory history) {
		lastHistory = history;
	}
}
