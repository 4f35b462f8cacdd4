/*
 * A package's permission summary for the daily report: its permission bits and the bits it has at
 * each level (3 dangerous, 2 risk request, 1 risk demand).
 */
package com.zenralix.security.service.cache;

class PackageInfoEntry {
	final CacheService owner;

	public String packageName;
	public long dangerous;
	public long riskDemand;
	public long riskRequest;
	public long permissions;

	public PackageInfoEntry(CacheService service, String pkg, long dangerous, long riskDemand, long riskRequest, long permissions) {
		owner = service;
		packageName = pkg;
		this.dangerous = dangerous;
		this.riskDemand = riskDemand;
		this.riskRequest = riskRequest;
		this.permissions = permissions;
	}
}
