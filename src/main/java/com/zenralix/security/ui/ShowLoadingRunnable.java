package com.zenralix.security.ui;

import android.view.View;

/**
 * Runs on the UI thread at the start of a load, showing the progress bar and hiding the content.
 */
class ShowLoadingRunnable implements Runnable {
	
	ShowLoadingRunnable(MonitoredAppLoader loader)
	{
		this.loader = loader;
	}
	
	final MonitoredAppLoader loader;
	
	public void run() {
		loader.list.progressBar.setVisibility(View.VISIBLE);
		loader.list.contentView.setVisibility(View.GONE);
	}
}
