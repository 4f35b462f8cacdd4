package com.zenralix.security.ui;

import android.view.View;

import com.zenralix.security.utility.AppLabelComparator;
import com.zenralix.security.utility.DeviceUtil;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs on the UI thread after PermissionLoader finishes. It swaps the loaded apps into the list,
 * sorts them by label and refreshes the adapter. It then sets the title with the app count and
 * shows the list. onDataReady is called last, after the views are visible.
 */
class UpdatePermissionList implements Runnable {
	
	UpdatePermissionList(PermissionLoader loader, ArrayList<PrivacyAppEntry> apps)
	{
		this.loader = loader;
		this.apps = apps;
	}
	
	final PermissionLoader loader;
	final ArrayList<PrivacyAppEntry> apps;
	
	@Override
	public void run() {
		// The items list is cleared and refilled in place, so anything holding a reference to
		// list.items sees the new contents.
		loader.list.items.clear();
		loader.list.items.addAll(apps);
		
		Collections.sort(loader.list.items, new AppLabelComparator());
		
		loader.list.adapter.notifyDataSetChanged();
		// The count text is built with String.format, so 12 items give "(12)" next to the group
		// title.
		loader.list.actionBar.setTitle(DeviceUtil.highlight(loader.list, 
				loader.list.permissionGroup.getLabel(loader.list).toString(), 
				String.format("(%d)", loader.list.items.size())));
		
		loader.list.loadingBar.setVisibility(View.GONE);
		loader.list.listView.setVisibility(View.VISIBLE);
		loader.list.onDataReady();
	}
}
