package com.zenralix.security.ui;

/**
 * Holds the allowed and denied event counts attached to one app entry.
 */
public class PermissionCounts {
	
	public int allowedCount = 0;
	
	public int deniedCount = 0;
}
