/*
 * Holds one log row: its type, the position of its group header row, and four display texts.
 */
package com.zenralix.security.ui;

public class LogEntry {
	
	public LogEntry(int type, int group)
	{
		this.type = type;
		this.group = group;
	}
	
	public int type;
	public int group;
	public CharSequence title;
	public CharSequence subtitle;
	public CharSequence detail;
	public CharSequence extra;
}
