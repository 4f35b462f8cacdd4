/*
 * What happens to the notifications of an app.
 */
package com.zenralix.security.service.core.proto;

/**
 * The single constant is ACCEPT, whose wire number is 3, not 0.
 */
public enum NotificationAction {
	ACCEPT(3);

	private final int number;

	NotificationAction(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Every number maps to ACCEPT. A match returns it, and any other number falls through to the
	 * same fallback, so both 0 and 3 yield ACCEPT.
	 */
	public static NotificationAction valueOf(int number) {
		for (NotificationAction value : values()) {
			if (value.number == number) {
				return value;
			}
		}
		return ACCEPT;
	}
}
