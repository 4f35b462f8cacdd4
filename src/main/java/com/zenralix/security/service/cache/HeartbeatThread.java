/*
 * Runs the heartbeat looper and manages the history files that the handler updates. Each day's
 * counters and device details go in a file named after the day number since the epoch, such as
 * 00019000.hbt for day 19000, inside DeviceUtil.getInfoDir. loadCache reads today's file into
 * service.history at startup. saveCache writes the history back. uploadCache sends the files
 * through ReportCache and deletes them. When called from the handler, all of these run on this
 * thread.
 */
package com.zenralix.security.service.cache;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.reporting.ReportCache;
import com.zenralix.security.utility.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

class HeartbeatThread extends Thread {
	final HeartbeatService service;
	/**
	 * Filled by the first saveCache and reused afterwards.
	 */
	private String imei = null;

	HeartbeatThread(HeartbeatService service) {
		this.service = service;
	}

	private void loadCache() {
		try {
			// Dividing by 86400000 counts whole UTC days since the epoch; the file name pads that
			// count to eight digits.
			long today = System.currentTimeMillis() / 86400000L;
			String path = String.format("%s/%08d%s", DeviceUtil.getInfoDir(this.service.context), today, ".hbt");
			File file = new File(path);
			if (file.exists()) {
				try (FileInputStream input = new FileInputStream(file)) {
					this.service.history = ReportHistory.newBuilder().mergeFrom(input);
				}
				HeartbeatService
						.applyHistory(this.service.history.buildPartial());
			}
		} catch (Exception e) {
		}
		// However the load went, history is non-null from here on; it is an empty builder if
		// nothing was read.
		if (this.service.history == null)
			this.service.history = ReportHistory.newBuilder();
	}

	final void padCounters() {
		if (this.service.history == null)
			loadCache();
		// Pads the counter list to 105 entries with zeros so that any index from 0 to 104 can be
		// set. A list of 100 gets five zeros; a list that already has 105 or more is left alone.
		for (int i = this.service.history.getCounterCount(); i < 105; i++)
			this.service.history.addCounter(0);
	}

	/**
	 * Returns false only when the history was written and its day is today. It returns true when
	 * the stored day is older or when anything throws, and the handler then uploads at once.
	 */
	final boolean saveCache() {
		boolean uploadNow = true;
		try {
			TelephonyManager telephony = (TelephonyManager) this.service.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			long today = System.currentTimeMillis() / 86400000L;
			// A fresh history takes today's day number, so it is written to today's file.
			if (!this.service.history.hasDay())
				this.service.history.setDay(today);
			// The file is named after the stored day, so a history begun on an earlier day is
			// written to that day's file before it is reset.
			String path = String.format("%s/%08d%s", DeviceUtil.getInfoDir(this.service.context),
					this.service.history.getDay(), ".hbt");
			if (this.imei == null)
				this.imei = DeviceUtil.getDeviceId(this.service.context);
			AppInfoBuilder appInfo = AppInfo.newBuilder();
			appInfo.setImei(this.imei);
			appInfo.setPackageName(this.service.context.getPackageName());
			appInfo.setVersionCode(DeviceUtil.parseVersionCode(LBEApplication.versionName));
			appInfo.setChannel(LBEApplication.channel);
			this.service.history.setAppInfo(appInfo.build());
			DeviceInfoBuilder deviceInfo = DeviceInfo.newBuilder();
			deviceInfo.setSimCountry(telephony.getSimCountryIso());
			deviceInfo.setNetworkCountry(telephony.getNetworkCountryIso());
			deviceInfo.setLanguage(Locale.getDefault().getLanguage());
			String imsi = null;
			try {
				imsi = telephony.getSubscriberId();
			} catch (SecurityException e) {
			}
			deviceInfo.setImsi(imsi == null ? "" : imsi);
			deviceInfo.setNetworkType(DeviceUtil.getNetworkType(this.service.context,
					telephony));
			deviceInfo.setDeviceModel(Build.MANUFACTURER + "," + Build.MODEL);
			deviceInfo.setBuildId(Build.ID);
			deviceInfo.setOperatorName(telephony.getNetworkOperatorName());
			deviceInfo.setSdkVersion(Build.VERSION.SDK_INT);
			this.service.history.setDeviceInfo(deviceInfo.build());
			File file = new File(path);
			try (FileOutputStream output = new FileOutputStream(file)) {
				this.service.history.build().writeTo(output);
			}
			HeartbeatService
					.applyHistory(this.service.history.buildPartial());
			// the stored day has passed: start over and report
			if (this.service.history.getDay() != today) {
				this.service.history.clear();
				return uploadNow;
			}
			uploadNow = false;
		} catch (Exception e) {
		}
		return uploadNow;
	}

	/**
	 * With includeToday false, files whose names start with today's day number stay on disk; with
	 * true, every .hbt file is uploaded.
	 */
	final void uploadCache(boolean includeToday) {
		try {
			long today = System.currentTimeMillis() / 86400000L;
			String todayPrefix = String.format("%08d", today);
			// A history that has no day, or an older day, is first written to its file, so that
			// file is included in the scan.
			if ((!this.service.history.hasDay()) || (this.service.history.getDay() != today))
				saveCache();
			// After a fresh install or an upgrade, the kept prefix becomes 00000000, so a file
			// named for today no longer matches it and is uploaded too.
			if ((LBEApplication.freshInstall)
					|| (LBEApplication.upgraded))
				todayPrefix = "00000000";
			File infoDir = new File(DeviceUtil.getInfoDir(this.service.context));
			if ((infoDir.exists()) && (infoDir.isDirectory())) {
				File[] files = infoDir
						.listFiles(new HbtFilenameFilter(this));
				for (File file : files) {
					String name = file.getName();
					if ((!name.startsWith(todayPrefix)) || (includeToday)) {
						ReportHistoryBuilder history;
						try (FileInputStream input = new FileInputStream(file)) {
							history = ReportHistory.newBuilder().mergeFrom(input);
						}
						ReportCache.getInstance().appendHistory(history.buildPartial());
						// Each file is deleted only after its upload call returns; an exception
						// ends the loop and leaves the remaining files for the next run.
						file.delete();
					}
				}
			}
			// History is reloaded from today's file, or starts empty, so the next save and upload
			// find it; this step is skipped if an exception was thrown above.
			this.service.history = null;
			loadCache();
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {
		// The history is loaded before the handler exists, so no message can reach it before
		// loading.
		loadCache();
		Looper.prepare();
		// The handler must be created after Looper.prepare so that it binds to this thread's
		// looper. It must be published before the latch is released so that the waiting
		// constructor sees it.
		this.service.handler = new HeartbeatHandler(this);
		this.service.readyLatch.countDown();
		Looper.loop();
	}
}
