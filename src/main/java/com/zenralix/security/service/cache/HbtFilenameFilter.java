/*
 * Selects history files by name alone, accepting any name that ends in .hbt in any letter case,
 * such as 00019000.HBT.
 */
package com.zenralix.security.service.cache;

import java.io.File;
import java.io.FilenameFilter;

class HbtFilenameFilter implements FilenameFilter {

	final HeartbeatThread thread;
	HbtFilenameFilter(HeartbeatThread thread) {
		this.thread = thread;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.toLowerCase().endsWith(".hbt");
	}

}
