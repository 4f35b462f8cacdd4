/*
 * Reads and writes app preferences through the store from SharedPreferenceProvider, taking
 * fallback values from the static defaults table keyed by name. Each typed getter looks the key up
 * in defaults, converts the entry's default through toString and a parse, and passes it to the
 * store's getter. Keys absent from defaults return false, 0 or null without touching the store.
 * Writers commit immediately and accept any key. registerListener wraps a caller's listener in a
 * PrefChangeListener and remembers the pair, so unregisterListener can detach the same wrapper.
 */
package com.zenralix.security;

import android.content.SharedPreferences;

import com.zenralix.security.config.SharedPreferenceProvider;

import java.util.HashMap;

/**
 * 首选项读取器
 */
public class Preferences {
	/**
	 * Maps each key to its PrefEntry. PrefChangeListener also reads this map to decide which
	 * changes to report.
	 */
	static final HashMap defaults;
	/**
	 * Maps each caller listener to its PrefChangeListener wrapper, guarded by synchronizing on the
	 * map itself.
	 */
	private static HashMap listeners;

	static {
		defaults = new HashMap();

		defaults.put("app_ver", new PrefEntry("app_ver", null, false));

		defaults.put("firstruntime", new PrefEntry("firstruntime", 0L, false));
		defaults.put("lastruntime", new PrefEntry("lastruntime", 0L, false));

		defaults.put("send_error_report", new PrefEntry("send_error_report", true));
		defaults.put("last_error_report", new PrefEntry("last_error_report", null));
		defaults.put("send_with_wifi_only", new PrefEntry("send_with_wifi_only", true));

		defaults.put("enable_anonymous_report", new PrefEntry(
				"enable_anonymous_report", true));

		defaults.put("forge_sendreport", new PrefEntry("forge_sendreport", false));
		defaults.put("forge_imei", new PrefEntry("forge_imei", true));
		defaults.put("forge_location", new PrefEntry("forge_location", 0));
		defaults.put("notify_security_event", new PrefEntry(
				"notify_security_event", "0"));
		defaults.put("record_telephony_event", new PrefEntry(
				"record_telephony_event", "0"));
		defaults.put("enable_hips_service", new PrefEntry(
				"enable_hips_service", true));
		defaults.put("default_actions", new PrefEntry("default_actions",
				null));

		defaults.put("bwlist_timestamp",
				new PrefEntry("bwlist_timestamp", 0L));

		defaults.put("autostart_block_version", new PrefEntry(
				"autostart_block_version", 0, false));
		defaults.put("autostart_upgraded", new PrefEntry("autostart_upgraded",
				false));

		defaults.put("use_ril_filter", new PrefEntry("use_ril_filter", false));
		defaults.put("enable_su_service", new PrefEntry("enable_su_service",
				false));
		// Host (and port) of the report server that the uploads and crash reports go to.
		defaults.put("report_server", new PrefEntry("report_server", "reports.example"));

		listeners = new HashMap();
	}

	public static void registerListener(PreferenceChangeListener l) {
		SharedPreferences.OnSharedPreferenceChangeListener pl = new PrefChangeListener(l);
		synchronized (listeners) {
			listeners.put(l, pl);
		}

		SharedPreferenceProvider.getInstance().registerOnSharedPreferenceChangeListener(pl);
	}

	public static void putLong(String key, long val) {
		SharedPreferenceProvider.getInstance().edit().putLong(key, val).commit();
	}

	public static void putString(String key, String val) {
		SharedPreferenceProvider.getInstance().edit().putString(key, val).commit();
	}

	public static void putBoolean(String key, boolean val) {
		SharedPreferenceProvider.getInstance().edit().putBoolean(key, val).commit();
	}

	public static boolean getBoolean(String key) {
		PrefEntry entry = (PrefEntry) defaults.get(key);
		if (entry != null) {
			// For example, send_error_report's default true becomes "true" and parses back to
			// true, while a null default gives false.
			boolean defVal = entry.defaultValue == null ? false : Boolean
					.parseBoolean(entry.defaultValue.toString());
			return SharedPreferenceProvider.getInstance().getBoolean(key, defVal);
		}
		return false;
	}

	public static int getInt(String key) {
		PrefEntry entry = (PrefEntry) defaults.get(key);
		if (entry != null) {
			// The default must be numeric text once converted: forge_location's 0 gives 0, while a
			// non-numeric default makes parseInt throw.
			int defVal = (entry.defaultValue == null) ? 0 : Integer.parseInt(entry.defaultValue.toString());
			return SharedPreferenceProvider.getInstance().getInt(key, defVal);
		}
		return 0;
	}

	public static void unregisterListener(PreferenceChangeListener l) {
		synchronized (listeners) {
			// Removes the pair first, so the wrapper that was registered is the one detached.
			SharedPreferences.OnSharedPreferenceChangeListener pl = (SharedPreferences.OnSharedPreferenceChangeListener) listeners
					.remove(l);
			SharedPreferenceProvider.getInstance().unregisterOnSharedPreferenceChangeListener(pl);
		}
	}

	public static String getString(String key) {
		PrefEntry entry = (PrefEntry) defaults.get(key);
		if (entry != null) {
			// app_ver has a null default, so a missing value returns null, which
			// checkFirstRunOrUpgrade treats as a fresh install.
			String defVal = (entry.defaultValue == null) ? null : entry.defaultValue
					.toString();
			return SharedPreferenceProvider.getInstance().getString(key, defVal);
		}
		return null;
	}

	public static long getLong(String key) {
		PrefEntry entry = (PrefEntry) defaults.get(key);
		if (entry != null) {
			// firstruntime's default 0L converts to "0" and parses to 0.
			long defVal = entry.defaultValue == null ? 0 : Long
					.parseLong(entry.defaultValue.toString());
			return SharedPreferenceProvider.getInstance().getLong(key, defVal);
		}
		return 0;
	}

	public static void remove(String key) {
		SharedPreferenceProvider.getInstance().edit().remove(key).commit();
	}
}
