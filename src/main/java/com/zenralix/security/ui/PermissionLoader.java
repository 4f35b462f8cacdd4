/*
 * Loads the apps for one permission group on a worker thread. It first posts a runnable that shows
 * the progress bar. It then queries the packages for the group and, for each app, counts the
 * logged events with results 3 and 1. Finally it hands the finished list to the UI thread.
 */
package com.zenralix.security.ui;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;

class PermissionLoader extends Thread {
	
	PermissionLoader(PermissionList list)
	{
		this.list = list;
	}
	
	final PermissionList list;
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		list.runOnUiThread(new ShowPermissionProgress(this));
		
		ArrayList<PrivacyAppEntry> apps = new ArrayList<PrivacyAppEntry>();
		
		// The third query argument is null when the group id is 512 and false for every other
		// group.
		Map<PackageInfo, PermissionBits> packageMap = list.permissionService.queryPackages(list, null, null, 
				list.permissionGroup.getId() == 512 ? 
						null : false, new int[] {list.permissionGroup.getId()});
		
		for (Entry<PackageInfo, PermissionBits> entry : packageMap.entrySet()) {
			PrivacyAppEntry app = new PrivacyAppEntry(list, (PermissionBits)entry.getValue(), (PackageInfo)entry.getKey());
			
			PermissionCounts counts = new PermissionCounts();
			// The counts are stored as the entry's tag, because PermissionListAdapter casts getTag
			// to PermissionCounts for every row.
			app.setTag(counts);
			
			// Each count is the length of the event array returned for this package, this group
			// and result code 3. The adapter draws code 3 as accept and code 1 as reject.
			counts.allowedCount = list.permissionService.queryEvents(EventLog.buildWhereClause(new String[] {((PackageInfo)entry.getKey()).packageName},
					new int[] {list.permissionGroup.getId()}, null, 
					null, 3).toString(), null).length;
			counts.deniedCount = list.permissionService.queryEvents(EventLog.buildWhereClause(new String[] {((PackageInfo)entry.getKey()).packageName},
					new int[] {list.permissionGroup.getId()}, null,
					null, 1).toString(), null).length;
			
			apps.add(app);	
		}
		
		list.runOnUiThread(new UpdatePermissionList(this, apps));
	}
}
