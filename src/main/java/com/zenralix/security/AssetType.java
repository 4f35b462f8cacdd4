/*
 * Kind of a bundled asset: where ResourceUnpacker puts it (ELF in app_lib, JAR in app_jar,
 * DATABASE in databases, RAW in the files dir), JSON read in place, ANY matching every kind.
 */
package com.zenralix.security;

public enum AssetType {
	JSON, RAW, ELF, JAR, DATABASE, ANY
}
