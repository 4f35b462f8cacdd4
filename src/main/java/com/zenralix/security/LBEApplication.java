/*
 * Sets up each app process: attachBaseContext fills the static process names, opens the preference
 * store, loads version and channel, installs crash reporting, applies privacy defaults, records
 * the first run and starts SecurityService. The static fields are shared across the process and
 * are valid only after attachBaseContext has run, because isServiceProcess compares names that
 * initProcessInfo sets.
 */
package com.zenralix.security;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.service.privacy.PrivacyDefaults;
import com.zenralix.security.config.SharedPreferenceProvider;
import com.zenralix.security.utility.CrashReportHandler;
import com.zenralix.security.utility.ErrorReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

public class LBEApplication extends Application {
	private static LBEApplication instance = null;
	private static String basePackageName;
	private static String currentProcessName;
	public static String packageName = "com.example.security.vendor";
	public static String serviceProcessName;
	public static String taskProcessName;
	public static String buildType = "BETA";
	public static String channel = "A1";
	public static String versionName = "UNKNOWN";
	public static boolean freshInstall = false;
	public static boolean upgraded = false;

	public static LBEApplication getInstance() {
		return instance;
	}

	/**
	 * Compares against the names set by initProcessInfo. If the running-process list was null,
	 * currentProcessName stays null and this returns false.
	 */
	public static boolean isServiceProcess() {
		return LBEApplication.serviceProcessName.equals(LBEApplication.currentProcessName);
	}

	/**
	 * send_error_report defaults to true, so unless it is turned off the last saved error is sent.
	 * A CrashReportHandler that is given the previous default handler then replaces that handler.
	 */
	private void initErrorReport() {
		if (Preferences.getBoolean("send_error_report")) {
			ErrorReporter.sendLastError(this);
			Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler()));
		}
	}

	private void loadBuildInfo() {
		try {
			PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			if (pi != null && pi.versionName != null)
				LBEApplication.versionName = pi.versionName;
		} catch (Exception e) {
		}
		// Only the first line of channel.ini is parsed as JSON. Any failure keeps the earlier
		// values, and if CHANNEL reads but BUILD is missing, only channel changes.
		try (InputStream is = this.getAssets().open("channel.ini");
				BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
			JSONObject json = new JSONObject(r.readLine());
			LBEApplication.channel = json.getString("CHANNEL");
			LBEApplication.buildType = json.getString("BUILD");
		} catch (Exception e) {
		}

	}

	private void initProcessInfo() {
		LBEApplication.instance = this;
		LBEApplication.packageName = this.getPackageName();
		LBEApplication.basePackageName = LBEApplication.packageName;
		// For a package p the names become p:task and p:service.
		LBEApplication.taskProcessName = LBEApplication.packageName + ":task";
		LBEApplication.serviceProcessName = LBEApplication.packageName + ":service";
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			ActivityManager.RunningAppProcessInfo current = null;
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pid == android.os.Process.myPid()) {
					current = process;
					break;
				}
			}
			// If no running entry matches our pid, the process is taken to be the main one and is
			// named after the package.
			if (current != null)
				LBEApplication.currentProcessName = current.processName;
			else
				LBEApplication.currentProcessName = LBEApplication.packageName;
		}
	}

	private void checkFirstRunOrUpgrade() {
		if (Preferences.getLong("firstruntime") == 0) {
			// Stores the time of the first run; its readers take it modulo a day, so it serves
			// as this install's offset into the day. The version check below runs on every start.
			Preferences.putLong("firstruntime", System.currentTimeMillis());
		}
		String oldver = Preferences.getString("app_ver");
		if (oldver == null)
			LBEApplication.freshInstall = true;
		if (!LBEApplication.versionName.equals(oldver)) {
			LBEApplication.upgraded = true;
			Preferences.putString("app_ver", LBEApplication.versionName);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Order matters here: names come first for isServiceProcess, the preference store must
		// exist before any Preferences call, and build info must load before the version
		// comparison.
		initProcessInfo();
		LocalBroadcastManager.getInstance();
		SharedPreferenceProvider.init(this);

		loadBuildInfo();
		initErrorReport();
		PrivacyDefaults.initialize(this, isServiceProcess());
		checkFirstRunOrUpgrade();

		startService(new Intent(this, SecurityService.class));
	}
}
