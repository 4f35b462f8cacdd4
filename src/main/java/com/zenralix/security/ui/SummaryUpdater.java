package com.zenralix.security.ui;

/**
 * Applies the texts that SummaryLoader prepared to the root and privacy description views. It must
 * run on the UI thread.
 */
class SummaryUpdater implements Runnable {
	
	SummaryUpdater(PermissionEntry entry)
	{
		this.entry = entry;
	}
	
	final PermissionEntry entry;
	
	/**
	 * Both texts are set before this runnable is posted, so run only reads them.
	 */
	public String suDesc;
	public String hipsDesc;
	
	@Override
	public void run() {
		entry.rootDescView.setText(suDesc);
		entry.hipsDescView.setText(hipsDesc);
	}
}
