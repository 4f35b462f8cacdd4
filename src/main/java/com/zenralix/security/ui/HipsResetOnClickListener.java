/*
 * Puts the enable checkbox back to checked when this dialog button is pressed. The listener is
 * detached around setChecked, so restoring the box does not trigger the change handling again.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class HipsResetOnClickListener implements DialogInterface.OnClickListener {
	
	HipsResetOnClickListener(PermissionListHIPS hips)
	{
		this.hips = hips;
	}
	
	final PermissionListHIPS hips;
	
	public void onClick(DialogInterface dialog, int which) {
		hips.enableCheckBox.setOnCheckedChangeListener(null);
		hips.enableCheckBox.setChecked(true);
		hips.enableCheckBox.setOnCheckedChangeListener(hips);
	}
}
