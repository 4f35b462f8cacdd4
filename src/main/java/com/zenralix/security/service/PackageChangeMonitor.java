/*
 * Watches package broadcasts and forwards them to the HipsManager controller. An installed package
 * or a batch of external packages that became available is passed to refreshPackage, and a
 * removed package to resetPackage. start registers one receiver under two filters, and stop
 * unregisters it.
 */
package com.zenralix.security.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.privacy.HipsManager;

public class PackageChangeMonitor {

	private Context context;
	private BroadcastReceiver receiver = new PackageChangeReceiver(this);
	private IntentFilter addFilter;
	private IntentFilter removeFilter;

	public PackageChangeMonitor(Context context) {
		// Uses the application context so the registration is not tied to the lifetime of the
		// caller's context.
		this.context = context.getApplicationContext();
	}

	void onPackageAdded(String packageName) {
        SDKFacade client = HipsManager.getController();
        // The result is ignored; the call is made only for its effect inside the controller.
        client.refreshPackage(packageName);
	}
	
	void onExternalPackagesAvailable(String[] packages) {
        SDKFacade client = HipsManager.getController();

        for (String pkg : packages)
            client.refreshPackage(pkg);
    }

	final void onPackageRemoved(String packageName) {
        SDKFacade client = HipsManager.getController();
        client.resetPackage(packageName);
	}
	
	private void register(){
		if (addFilter == null) {
			addFilter = new IntentFilter();
			addFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			addFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			addFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			// These broadcasts carry a package: URI, so without this scheme the filter would match
			// none of them. The external-apps filter below has no scheme because that broadcast
			// carries its packages in an extra instead.
			addFilter.addDataScheme("package");
		}

		if (removeFilter == null) {
			removeFilter = new IntentFilter();
			removeFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		}
		
		// The same receiver is registered under both filters. The single unregisterReceiver call
		// in unregister removes both registrations.
		context.registerReceiver(receiver, addFilter);
		context.registerReceiver(receiver, removeFilter);
	}
	
	public void start(){
		register();
	}
	
	public void stop(){
		unregister();
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
	 */
	public void unregister() {
		context.unregisterReceiver(receiver);
	}

}
