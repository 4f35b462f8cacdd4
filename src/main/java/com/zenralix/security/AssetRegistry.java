/*
 * Registers two assets by file name at class load, each with a type and an integer version.
 */
package com.zenralix.security;

import java.util.HashMap;

public class AssetRegistry {
	public static final HashMap registry = new HashMap();
	static {
		registry.put("bwlist.ini", new AssetSpec(AssetType.JSON, "bwlist.ini", 9));
		registry.put("bwpb.bin", new AssetSpec(AssetType.RAW, "bwpb.bin", 1));
	}
}
