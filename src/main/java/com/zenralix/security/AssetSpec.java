/*
 * Holds an asset's type, name and size, plus sizeText, the size in decimal, e.g. "9".
 */
package com.zenralix.security;

public class AssetSpec {
	public AssetType type;
	public String name;
	public int size;
	public String sizeText;
	
	public AssetSpec (AssetType t, String n, int s) {
		this.type = t;
		this.name = n;
		this.size = s;
		this.sizeText = Integer.toString(this.size);
	}
}
