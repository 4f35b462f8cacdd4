/*
 * Adware status of an app.
 */
package com.zenralix.security.service.core.proto;

public enum AdwareStatus {
	OVERLAYED(0),
	BLOCKED(1),
	WHITELISTED(2);

	private final int number;

	AdwareStatus(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Scans values() in order. An unknown number such as 9 falls back to OVERLAYED, the same
	 * constant as number 0.
	 */
	public static AdwareStatus valueOf(int number) {
		for (AdwareStatus value : values()) {
			if (value.number == number) {
				return value;
			}
		}
		return OVERLAYED;
	}
}
