/*
 * On confirming, this turns off the hips service preference and then calls updateSummary. The
 * order matters because the summary must be refreshed only after the preference is saved.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.Preferences;

class HipsDisableConfirmListener implements DialogInterface.OnClickListener {
	
	HipsDisableConfirmListener(PermissionListHIPS hips)
	{
		this.hips = hips;
	}
	
	final PermissionListHIPS hips;
	
	public void onClick(DialogInterface dialog, int which) {
		Preferences.putBoolean("enable_hips_service", false);
		hips.updateSummary();
	}
}
