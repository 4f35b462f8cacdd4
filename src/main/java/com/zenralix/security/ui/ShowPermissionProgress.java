package com.zenralix.security.ui;

import android.view.View;

/**
 * Runs on the UI thread at the start of a permission load, showing the loading bar and hiding the
 * list.
 */
class ShowPermissionProgress implements Runnable {
	
	ShowPermissionProgress(PermissionLoader loader)
	{
		this.loader = loader;
	}
	
	final PermissionLoader loader;
	
	@Override
	public void run() {
		loader.list.loadingBar.setVisibility(View.VISIBLE);
		loader.list.listView.setVisibility(View.GONE);
	}
}
