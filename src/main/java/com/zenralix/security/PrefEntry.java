/*
 * Pairs a preference key with a default value, which Preferences getters convert through toString,
 * and with a persistent flag.
 */
package com.zenralix.security;

/**
 * 首选项表项
 */
public class PrefEntry {
	Object defaultValue;
	private String key;
	private boolean persistent;

	public PrefEntry(String key, Object defaultValue) {
		this.persistent = true;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	public PrefEntry(String key, Object defaultValue, boolean persistent) {
		this.key = key;
		this.defaultValue = defaultValue;
		this.persistent = persistent;
	}

	public String getKey() {
		return this.key;
	}

	public boolean matchesKey(String key) {
		return this.key.equals(key);
	}
}
