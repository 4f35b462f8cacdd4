/*
 * Told which preference of Preferences.defaults changed.
 */
package com.zenralix.security;

public interface PreferenceChangeListener {
	void onPreferenceChanged(PrefEntry entry);
}
