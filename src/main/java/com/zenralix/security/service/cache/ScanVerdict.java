/*
 * Verdict of an adware scan.
 */
package com.zenralix.security.service.cache;

public enum ScanVerdict {
	ADWARE(0),
	NONADWARE(1),
	BLOCKFAIL(2),
	EXCEPTION(3);

	private final int number;

	ScanVerdict(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * Maps a stored number back to its constant by scanning values() in order. An unknown number,
	 * such as 7, returns ADWARE rather than null or an exception.
	 */
	public static ScanVerdict valueOf(int number) {
		for (ScanVerdict value : values()) {
			if (value.number == number) {
				return value;
			}
		}
		return ADWARE;
	}
}
