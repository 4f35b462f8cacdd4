/*
 * Pairs a package name with text whose ASCII letters and digits are blanked before storage.
 */
package com.zenralix.security.service.cache;

class TextEntry {
	public String packageName;
	public String text;
}
