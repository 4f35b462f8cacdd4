/*
 * Counts the packages for one permission and posts the formatted hint to the UI thread through a
 * CountLabelRunnable. The count is the number of entries returned by queryPackagesByName for this
 * permission id. For example, five packages pass 5 into getFormattedHint.
 */
package com.zenralix.security.ui;

import android.widget.TextView;

import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.model.PermissionBits;

import java.util.Map;

class HipsCountLoader implements Runnable {
	
	public HipsCountLoader(PermissionListHIPS hips, HipsPermission permission, TextView countView)
	{
		this.hips = hips;
		this.permission = permission;
		this.countView = countView;
	}
	
	final PermissionListHIPS hips;
	private HipsPermission permission;
	TextView countView;
	
	@Override
	public void run() {
		Map<String, PermissionBits> packageMap = hips.privacyService.queryPackagesByName(null, false, new int[] {permission.getId()});
		
		final String format = permission.getFormattedHint(hips, packageMap.size());
		hips.runOnUiThread(new CountLabelRunnable(this, format));
	}
}
