/*
 * Keeps one permission group's app list in step with broadcasts. A package-permission broadcast
 * for this group rebuilds the new bits from the byte array extra. It then updates the matching
 * entries in place and refreshes the adapter. Any other broadcast triggers a full reload through
 * startLoader.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.utility.PrivacyAppEntry;

class PermissionEventReceiver extends BroadcastReceiver {
	
	PermissionEventReceiver(PermissionList list)
	{
		this.list = list;
	}
	
	final PermissionList list;
	
	public void onReceive(Context context, Intent intent) {
		if ("com.zenralix.security.intent.package_permission".equals(intent.getAction())) {
			// A missing permId extra reads as -1, so the broadcast is handled only if it names
			// this list's group id.
			if (intent.getIntExtra("permId", -1) == list.permissionGroup.getId()){
				try {
					String packageName = intent.getStringExtra("pkg_name");
					PermissionBits permissionBits = 
							new PermissionBits(intent.getByteArrayExtra("package"));
					
					// The loop does not stop at the first match, so every entry with the same
					// package name gets the new record. TextUtils.equals treats two nulls as
					// equal.
					for (int i = 0; i < list.items.size(); i++) {
						if (TextUtils.equals(
								((PrivacyAppEntry)list.items.get(i)).getPackageName(), packageName)) {
							
							PrivacyAppEntry entry = (PrivacyAppEntry)list.items.get(i);
							
							entry.setPrivacyRecord(permissionBits);
						}
					}
					
					list.adapter.notifyDataSetChanged();
				}
				catch (Exception e) {
				}
			}
		}
		else {
			// Every other action reloads the whole list instead of patching single entries.
			list.startLoader();
		}
	}
}
