/*
 * Carries flag bits to set or clear on a package record; enabled chooses between ORing and
 * clearing those bits.
 */
package com.zenralix.security.service.cache;

class PackageFlagEntry {
	final CacheService owner;

	public String packageName;
	public int flags;
	public boolean enabled;
	
	public PackageFlagEntry(CacheService service, String pkg, int flag, boolean en) {
		owner = service;
		packageName = pkg;
		flags = flag;
		enabled = en;
	}
}
