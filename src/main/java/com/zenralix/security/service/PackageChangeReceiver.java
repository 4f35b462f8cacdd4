/*
 * Receives the package broadcasts registered by PackageChangeMonitor and turns each into one
 * monitor callback. External availability is passed as the whole package list. Other actions need
 * a package name from the data URI.
 */
package com.zenralix.security.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {

	final PackageChangeMonitor monitor;

	PackageChangeReceiver(PackageChangeMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
			// This key equals Intent.EXTRA_CHANGED_PACKAGE_LIST. A missing list is ignored.
			String[] changedPackage = intent.getStringArrayExtra("android.intent.extra.changed_package_list");
			if (null != changedPackage)
				monitor.onExternalPackagesAvailable(changedPackage);
			return;
		}

		String packageName = null;
		try {
			// A broadcast with no data URI throws here, and the catch leaves packageName null so
			// the broadcast is dropped below.
			packageName = intent.getData().getSchemeSpecificPart();
		} catch (Exception e) {
		}

		if (null == packageName)
			return;

		// ACTION_PACKAGE_REPLACED matches neither branch and does nothing. A removal that carries
		// EXTRA_REPLACING is part of an update, so package data is not cleared; only the extra's
		// presence is checked, not its value.
		if (Intent.ACTION_PACKAGE_ADDED.equals(action))
			monitor.onPackageAdded(packageName);
		else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !intent.hasExtra(Intent.EXTRA_REPLACING))
			monitor.onPackageRemoved(packageName);
	}

}
