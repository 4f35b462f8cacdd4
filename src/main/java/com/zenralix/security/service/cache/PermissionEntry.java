/*
 * Holds a package permission or rule update; value may be null, and flags decide a new package
 * record's flags.
 */
package com.zenralix.security.service.cache;

class PermissionEntry {
	public String packageName;
	public String permission;
	public String value;
	public int flags;
}
