/*
 * Builds the two summary lines for the root and privacy permission entries, then posts them to the
 * UI thread through a SummaryUpdater. Each line comes from a package count through countPackages,
 * or from a disabled message when its service preference is off. All text is gathered into one
 * updater first, so both views change in a single UI-thread pass.
 */
package com.zenralix.security.ui;

import com.zenralix.security.Preferences;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.PermissionGroup;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.DeviceUtil;

class SummaryLoader implements Runnable {
	
	SummaryLoader(PermissionEntry entry)
	{
		this.entry = entry;
	}
	
	final PermissionEntry entry;
	
	public void run() {
		SDKFacade controller = HipsManager.getController();
		boolean enableSu = Preferences.getBoolean("enable_su_service");
		boolean enableHips = Preferences.getBoolean("enable_hips_service");
		
		SummaryUpdater updater = new SummaryUpdater(entry);
		
		if (enableSu) {
			//获取超级用户权限选项
			PermissionGroup permission = HipsPermission.findGroup(512);
			// The final argument to countPackages is true here and false for the privacy count
			// below.
			int permissionCount = entry.countPackages(controller, permission.getVisibleMasks(), true);
			updater.suDesc = entry.getString(R.string.Dashboard_Perm_SU_Desc, permissionCount);
		}
		else
			updater.suDesc = entry.getString(R.string.Dashboard_Perm_SU_Disabled);
		
		// On a non-debug build this replaces whatever root text was chosen above, including the
		// disabled message.
		if (!DeviceUtil.isDebugBuild())
			updater.suDesc = entry.getString(R.string.HIPS_Perm_ROOT_Desc_Stable);
		
		if (enableHips) {
			//获取隐私权限选项
			int[] hintRes = HipsPermission.findGroup(50794620).getVisibleMasks();
			int[] hintRes2 = HipsPermission.findGroup(108530691).getVisibleMasks();
			
			// The two hint arrays are joined end to end. For example, lengths 3 and 2 give five
			// slots: indices 0 to 2 come from hintRes and 3 to 4 from hintRes2.
			int[] hintResources = new int[hintRes.length + hintRes2.length];
			System.arraycopy(hintRes, 0, hintResources, 0, hintRes.length);
			System.arraycopy(hintRes2, 0, hintResources, hintRes.length, hintRes2.length);
			
			int permissionCount = entry.countPackages(controller, hintResources, false);
			updater.hipsDesc = entry.getString(R.string.Dashboard_Perm_HIPS_Desc, permissionCount);
		}
		else
			updater.hipsDesc = entry.getString(R.string.Dashboard_Perm_HIPS_Disabled);
		
		entry.runOnUiThread(updater);
	}
}
