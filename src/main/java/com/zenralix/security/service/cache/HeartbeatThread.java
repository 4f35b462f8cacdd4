/*
 * Runs the heartbeat looper and manages the history files that the handler updates. Each day's
 * counters and device details go in a file named after the day number since the epoch, such as
 * 00019000.hbt for day 19000, inside DeviceUtil.getInfoDir. loadCache reads today's file into
 * service.history at startup. saveCache writes the history back. uploadCache sends the files
 * through ReportCache and deletes them. When called from the handler, all of these run on this
 * thread.
 */
package com.zenralix.security.service.cache;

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
	final AppServiceInitializer service;
	/**
	 * Filled by the first saveCache and reused afterwards.
	 */
	private String imei = null;

	HeartbeatThread(AppServiceInitializer paramHeartbeatService) {
		this.service = paramHeartbeatService;
	}

	private void loadCache() {
		try {
			// Dividing by 86400000 counts whole UTC days since the epoch; the file name pads that
			// count to eight digits.
			long l = System.currentTimeMillis() / 86400000L;
			String str = String.format("%s/%08d%s",
					new Object[] { DeviceUtil.getInfoDir(this.service.context),
							Long.valueOf(l), ".hbt" });
			File localFile = new File(str);
			if (localFile.exists()) {
				try (FileInputStream localFileInputStream = new FileInputStream(
						localFile)) {
					this.service.history = ((ReportHistoryBuilder) ReportHistory.newBuilder().mergeFrom(
							localFileInputStream));
				}
				AppServiceInitializer
						.applyHistory(this.service.history.buildPartial());
			}
		} catch (Exception localException) {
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
		boolean i = true;
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) this.service.context
					.getSystemService("phone");
			long l1 = System.currentTimeMillis() / 86400000L;
			// A fresh history takes today's day number, so it is written to today's file.
			if (!this.service.history.hasDay())
				this.service.history.setDay(l1);
			// The file is named after the stored day, so a history begun on an earlier day is
			// written to that day's file before it is reset.
			String str = String.format("%s/%08d%s", new Object[] {
					DeviceUtil.getInfoDir(this.service.context),
					Long.valueOf(this.service.history.getDay()), ".hbt" });
			if (this.imei == null)
				this.imei = DeviceUtil.getDeviceId(this.service.context);
			AppInfoBuilder localAppInfo = AppInfo.newBuilder();
			localAppInfo.setImei(this.imei);
			localAppInfo.setPackageName(this.service.context.getPackageName());
			localAppInfo.setVersionCode(DeviceUtil.parseVersionCode(LBEApplication.versionName));
			localAppInfo.setChannel(LBEApplication.channel);
			this.service.history.setAppInfo(localAppInfo.build());
			DeviceInfoBuilder localDeviceInfo = DeviceInfo.newBuilder();
			localDeviceInfo.setSimCountry(localTelephonyManager.getSimCountryIso());
			localDeviceInfo.setNetworkCountry(localTelephonyManager.getNetworkCountryIso());
			localDeviceInfo.setLanguage(Locale.getDefault().getLanguage());
			String imsi = null;
			try {
				imsi = localTelephonyManager.getSubscriberId();
			} catch (SecurityException e) {
			}
			localDeviceInfo.setImsi(imsi == null ? "" : imsi);
			localDeviceInfo.setNetworkType(DeviceUtil.getNetworkType(this.service.context,
					localTelephonyManager));
			localDeviceInfo.setDeviceModel(Build.MANUFACTURER + "," + Build.MODEL);
			localDeviceInfo.setBuildId(Build.ID);
			localDeviceInfo.setOperatorName(localTelephonyManager.getNetworkOperatorName());
			localDeviceInfo.setSdkVersion(Build.VERSION.SDK_INT);
			this.service.history.setDeviceInfo(localDeviceInfo.build());
			File localFile = new File(str);
			try (FileOutputStream localFileOutputStream = new FileOutputStream(
					localFile)) {
				this.service.history.build().writeTo(localFileOutputStream);
			}
			AppServiceInitializer
					.applyHistory(this.service.history.buildPartial());
			// the stored day has passed: start over and report
			if (this.service.history.getDay() != l1) {
				this.service.history.clear();
				return i;
			}
			i = false;
		} catch (Exception localException) {
		}
		return i;
	}

	/**
	 * With paramBoolean false, files whose names start with today's day number stay on disk; with
	 * true, every .hbt file is uploaded.
	 */
	final void uploadCache(boolean paramBoolean) {
		try {
			long l1 = System.currentTimeMillis() / 86400000L;
			String str1 = String.format("%08d", new Object[] { Long.valueOf(l1) });
			// A history that has no day, or an older day, is first written to its file, so that
			// file is included in the scan.
			if ((!this.service.history.hasDay()) || (this.service.history.getDay() != l1))
				saveCache();
			// After a fresh install or an upgrade, the kept prefix becomes 00000000, so a file
			// named for today no longer matches it and is uploaded too.
			if ((LBEApplication.freshInstall)
					|| (LBEApplication.upgraded))
				str1 = "00000000";
			File localFile1 = new File(DeviceUtil.getInfoDir(this.service.context));
			if ((localFile1.exists()) && (localFile1.isDirectory())) {
				File[] arrayOfFile = localFile1
						.listFiles(new HbtFilenameFilter(this));
				int i = arrayOfFile.length;
				int j = 0;
				while (j < i) {
					File localFile2 = arrayOfFile[j];
					String str2 = localFile2.getName();
					if ((!str2.startsWith(str1)) || (paramBoolean)) {
						ReportHistoryBuilder localReportCookie;
						try (FileInputStream localFileInputStream = new FileInputStream(
								localFile2)) {
							localReportCookie = (ReportHistoryBuilder) ReportHistory
									.newBuilder().mergeFrom(localFileInputStream);
						}
						ReportCache.getInstance().appendHistory(localReportCookie.buildPartial());
						// Each file is deleted only after its upload call returns; an exception
						// ends the loop and leaves the remaining files for the next run.
						localFile2.delete();
					}
					j++;
				}
			}
			// History is reloaded from today's file, or starts empty, so the next save and upload
			// find it; this step is skipped if an exception was thrown above.
			this.service.history = null;
			loadCache();
		} catch (Exception localException) {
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
