/*
 * Keeps one cache instance per service process. It starts the worker thread, listens for local
 * package broadcasts and system connectivity changes, and then blocks until readyLatch is
 * released. Receivers reach the worker through handler, which starts as null.
 */
package com.zenralix.security.service.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.Preferences;
import com.zenralix.security.service.manager.LocalBroadcastManager;

import java.util.concurrent.CountDownLatch;

public class CacheService {
	static int RETRY_DELAY = 600000;
	static long firstRunTime = 0L;
	private static CacheService instance;
	static int FLAG_ONE = 1;
	static int FLAG_TWO = 2;
	private static int FLAG_FOUR = 4;
	static int FLAG_EIGHT = 8;
	/**
	 * Field initializers run before the constructor body, so both receivers and the thread already
	 * exist when they are registered and started.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
			this);
	Context context;
	Handler handler = null;
	Thread cacheThread = new CacheThread(this);
	CountDownLatch readyLatch;
	private BroadcastReceiver packageReceiver = new PackageReceiver(this);

	private CacheService(Context context) {
		this.context = context;
		// firstRunTime is static and is reloaded from preferences whenever an instance is built.
		firstRunTime = Preferences.getLong("firstruntime");
		readyLatch = new CountDownLatch(1);
		cacheThread.start();
		LocalBroadcastManager.getInstance().registerReceiver(packageReceiver,
				"com.zenralix.security.intent.package_add");
		LocalBroadcastManager.getInstance().registerReceiver(packageReceiver,
				"com.zenralix.security.intent.package_remove");
		LocalBroadcastManager.getInstance().registerReceiver(packageReceiver,
				"com.zenralix.security.intent.package_permission");
		LocalBroadcastManager.getInstance().registerReceiver(packageReceiver,
				"com.zenralix.security.intent.test");
		context.registerReceiver(connectivityReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		try {
			// Blocks construction, and with it any getInstance caller holding the class lock,
			// until readyLatch is counted down once; an interruption is swallowed and construction
			// carries on.
			readyLatch.await();
		} catch (Exception ex) {
		}
		// After the wait the latch is null, so any later code that touches it must allow for null.
		readyLatch = null;
	}

	public static synchronized CacheService getInstance() {
		// Returns null in any other process, so callers must check the result.
		if (LBEApplication.isServiceProcess()) {
			if (instance == null)
				instance = new CacheService(LBEApplication.getInstance());
			return instance;
		}
		return null;
	}

}
