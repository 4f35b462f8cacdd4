package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.utility.PrivacyAppEntry;

/**
 * Applies the dialog's chosen action to one app when OK is pressed. It writes the new level into
 * the app's record and saves it through the permission service.
 */
class PermissionConfirmListener implements DialogInterface.OnClickListener {
	
	PermissionConfirmListener(PermissionItemClickListener listener, PrivacyAppEntry entry)
	{
		this.listener = listener;
		this.entry = entry;
	}
	
	final PermissionItemClickListener listener;
	final PrivacyAppEntry entry;
	
	public void onClick(DialogInterface dialog, int which) {
		// The index is read when OK is pressed, so it reflects the last choice tapped in the
		// dialog.
		HipsAction action = listener.list.permissionGroup.getAction().getActions()[listener.list.selectedIndex];
		
		entry.getPrivacyRecord().setLevel(listener.list.permissionGroup.getId(), 
				action.getId());
		
		listener.list.permissionService.savePackageRecord(entry.getPackageName(), entry.getPrivacyRecord());
	}
}
