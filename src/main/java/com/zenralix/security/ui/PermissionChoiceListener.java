package com.zenralix.security.ui;

import android.content.DialogInterface;

/**
 * Records which dialog item was tapped. Nothing is saved until the OK button runs
 * PermissionConfirmListener.
 */
class PermissionChoiceListener implements DialogInterface.OnClickListener {
	
	PermissionChoiceListener(PermissionItemClickListener listener)
	{
		this.listener = listener;
	}
	
	final PermissionItemClickListener listener;
	
	public void onClick(DialogInterface dialog, int which) {
		
		// For a single-choice list, which is the position of the tapped item in the labels array.
		listener.list.selectedIndex = which;
	}
}
