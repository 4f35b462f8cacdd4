/*
 * Opens a single-choice dialog for changing one app's action in the current permission group. The
 * selected index lives on the PermissionList and is shared with the dialog listeners.
 * PermissionChoiceListener updates it on each tap, and PermissionConfirmListener reads it when OK
 * is pressed. Cancel changes nothing.
 */
package com.zenralix.security.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenralix.security.utility.PrivacyAppEntry;

class PermissionItemClickListener implements OnItemClickListener {
	
	PermissionItemClickListener(PermissionList list)
	{
		this.list = list;
	}
	
	final PermissionList list;
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PrivacyAppEntry app = (PrivacyAppEntry)list.items.get(position);
		int oldAction = app.getPrivacyRecord().getLevel(list.permissionGroup.getId());
		
		//预先选择用户已选择的选项
		list.selectedIndex = 0;
		for (int i = 0; i < list.permissionGroup.getAction().getActions().length; i++) {
			if (oldAction == list.permissionGroup.getAction().getActions()[i].getId()) {
				list.selectedIndex = i;
				break;
			}
		}
		
		// The labels are indexed by selectedIndex, just like the actions array, so both must list
		// the actions in the same order.
		AlertDialog options = new AlertDialog.Builder(list).
			setTitle(list.permissionGroup.getLabel(list)).
				setSingleChoiceItems(list.labels, list.selectedIndex, 
						new PermissionChoiceListener(this)).
				setPositiveButton(android.R.string.ok, 
						new PermissionConfirmListener(this, app)).
				setNegativeButton(android.R.string.cancel, null).
				create();
		
		options.show();
	}
}
