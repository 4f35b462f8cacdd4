/*
 * Puts the enable checkbox back to checked when the dialog is cancelled. The change listener is
 * detached first so that setChecked does not trigger it again.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class HipsCancelListener implements DialogInterface.OnCancelListener {
	
	HipsCancelListener(PermissionListHIPS hips)
	{
		this.hips = hips;
	}
	
	final PermissionListHIPS hips;
	
	public void onCancel(DialogInterface dialog) {
		hips.enableCheckBox.setOnCheckedChangeListener(null);
		hips.enableCheckBox.setChecked(true);
		// The screen must be reattached as the listener afterwards, or later taps on the checkbox
		// would go unhandled.
		hips.enableCheckBox.setOnCheckedChangeListener(hips);
	}
}
