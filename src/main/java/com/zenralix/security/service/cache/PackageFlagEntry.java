/*
 * Carries flag bits to set or clear on a package record; enabled chooses between ORing and
 * clearing those bits.
 */
package com.zenralix.security.service.cache;

class PackageFlagEntry {
	final HeartbeatService owner;

	public String packageName;
	public int flags;
	public boolean enabled;
	
	public PackageFlagEntry(HeartbeatService hs, String pkg, int flag, boolean en) {
		owner = hs;
		packageName = pkg;
		flags = flag;
		enabled = en;
	}
}
