/*
 * Keeps each permission's default action in the "default_actions" preference, as "permId:action"
 * pairs separated by commas, and applies it to the permission catalogue. A saved change is sent as
 * com.zenralix.security.intent.default_action with the caller's pid, so other SDK clients hear of
 * it and the caller does not.
 */
package com.zenralix.security.service.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.zenralix.security.Preferences;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.manager.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class PrivacyDefaults {
	private static final LinkedHashMap<Integer, Integer> actions = new LinkedHashMap<Integer, Integer>();

	public static synchronized void initialize(Context context, boolean isServiceProcess) {
		actions.clear();
		String stored = Preferences.getString("default_actions");
		if (stored != null && stored.length() > 0) {
			for (String pair : stored.split(",")) {
				String[] parts = pair.split(":");
				actions.put(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
			}
		}
		for (Map.Entry<Integer, Integer> entry : actions.entrySet()) {
			apply(entry.getKey(), entry.getValue());
		}
	}

	public static void saveDefaultAction(int permId, int action) {
		synchronized (PrivacyDefaults.class) {
			if (!apply(permId, action)) {
				return;
			}
			actions.put(permId, action);
			StringBuilder stored = new StringBuilder();
			for (Map.Entry<Integer, Integer> entry : actions.entrySet()) {
				if (stored.length() > 0) {
					stored.append(',');
				}
				stored.append(entry.getKey()).append(':').append(entry.getValue());
			}
			Preferences.putString("default_actions", stored.toString());
		}
		Intent intent = new Intent("com.zenralix.security.intent.default_action");
		intent.putExtra("pid", Binder.getCallingPid());
		intent.putExtra("permId", permId);
		intent.putExtra("action", action);
		LocalBroadcastManager.getInstance().sendBroadcast(intent);
	}

	/** Sets the level of a visible permission; an unknown or hidden one is left alone. */
	private static boolean apply(int permId, int action) {
		if (HipsPermission.getAllGroup().findItem(permId) == null) {
			return false;
		}
		HipsPermission.setPermissionLevel(permId, action);
		return true;
	}
}
