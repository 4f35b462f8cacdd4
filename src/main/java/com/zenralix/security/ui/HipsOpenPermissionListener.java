/*
 * Opens the PermissionList screen for one permission when a view is clicked. The permission id is
 * passed as the "extra_permission" extra. FLAG_ACTIVITY_CLEAR_TOP reuses an existing
 * PermissionList in the task, clearing any activities above it.
 */
package com.zenralix.security.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.core.HipsPermission;

class HipsOpenPermissionListener implements OnClickListener {
	
	HipsOpenPermissionListener(PermissionListHIPS hips, HipsPermission permission)
	{
		this.hips = hips;
		this.permission = permission;
	}
	
	final PermissionListHIPS hips;
	final HipsPermission permission;
	
	@Override
	public void onClick(View v) {
		Intent permListIntent = new Intent(hips, PermissionList.class);
		permListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		permListIntent.putExtra("extra_permission", permission.getId());
		hips.startActivity(permListIntent);
	}
}
