package com.zenralix.security.ui;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Loads the monitored app list on its own thread. It first posts a runnable that shows the
 * progress bar. It then queries packages for the hint resources of the all-permissions group and
 * wraps each package with its permission bits in a PrivacyAppEntry. Finally it posts the new list
 * to the UI thread, so the shared list is only replaced there.
 */
class MonitoredAppLoader extends Thread {
	
	MonitoredAppLoader(MonitoredAppList list)
	{
		this.list = list;
	}
	
	final MonitoredAppList list;
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		list.runOnUiThread(new ShowLoadingRunnable(this));
		
		// The new entries are built in a fresh local list, so the list the screen shows is left
		// alone until UpdateAppListRunnable runs.
		ArrayList<PrivacyAppEntry> apps = new ArrayList<PrivacyAppEntry>();
		
		Map<PackageInfo, PermissionBits> packageMap = HipsManager.getController().queryPackages(list, null, null, null, HipsPermission.getAllGroup().getVisibleMasks());
		
		for (Entry<PackageInfo, PermissionBits> entry : packageMap.entrySet()) {
			PermissionBits permissionBits = entry.getValue();
			int permissionBit = permissionBits.getStoredBits() & 0xFFFFFE7F;
			
			apps.add(new PrivacyAppEntry(list, (PermissionBits)entry.getValue(), (PackageInfo)entry.getKey()));
		}
		
		list.runOnUiThread(new UpdateAppListRunnable(this, apps));
	}
}
