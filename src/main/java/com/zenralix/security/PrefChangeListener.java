/*
 * Adapts a PreferenceChangeListener to SharedPreferences change callbacks. It forwards only keys
 * that have an entry in Preferences.defaults and passes that entry.
 */
package com.zenralix.security;

import android.content.SharedPreferences;

class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	private PreferenceChangeListener listener;

	public PrefChangeListener(PreferenceChangeListener pcl) {
		this.listener = pcl;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		PrefEntry entry = (PrefEntry) Preferences.defaults.get(key);
		if (entry != null) {
			listener.onPreferenceChanged(entry);
		}
	}
}
