/*
 * Holds an asset's type, name and version, plus versionText, the version in decimal, e.g. "9".
 */
package com.zenralix.security;

public class AssetSpec {
	public AssetType type;
	public String name;
	public int version;
	public String versionText;
	
	public AssetSpec(AssetType type, String name, int version) {
		this.type = type;
		this.name = name;
		this.version = version;
		this.versionText = Integer.toString(this.version);
	}
}
