package com.zenralix.security.ui;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, this disables the edited app's privacy record and saves the
 * disabled record through the permission service.
 */
class AppPermissionCancelListener implements DialogInterface.OnCancelListener {
	
	AppPermissionCancelListener(AppPermissionEditor editor)
	{
		this.editor = editor;
	}
	
	final AppPermissionEditor editor;
	
	public void onCancel(DialogInterface dialog) {
		editor.entry.getPrivacyRecord().setEnabled(false);
		editor.permissionService.savePackageRecord(editor.entry.getPackageName(), editor.entry.getPrivacyRecord());
	}
}
