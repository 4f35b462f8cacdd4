package com.zenralix.security.ui;

import android.text.Html;
import android.view.View;

import com.zenralix.security.Preferences;
import com.zenralix.security.meizu.R;
import com.zenralix.security.utility.AppLabelComparator;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs on the UI thread after MonitoredAppLoader finishes. It swaps the loaded apps into the
 * screen's list, sorts them by label and refreshes the adapter. It then sets the summary text and
 * shows the content in place of the progress bar.
 */
class UpdateAppListRunnable implements Runnable {
	
	UpdateAppListRunnable(MonitoredAppLoader loader, ArrayList<PrivacyAppEntry> apps)
	{
		this.loader = loader;
		this.apps = apps;
	}
	
	final MonitoredAppLoader loader;
	final ArrayList<PrivacyAppEntry> apps;
	
	@Override
	public void run() {
		// The list object is cleared and refilled in place rather than replaced, so anything
		// holding a reference to list.apps sees the new contents.
		loader.list.apps.clear();
		loader.list.apps.addAll(apps);
		
		Collections.sort(loader.list.apps, new AppLabelComparator());
		
		loader.list.adapter.notifyDataSetChanged();
		
		// The disabled text shows only when both the hips and su preferences are off. If either
		// one is on, the formatted count of apps is shown, for example 12 for twelve loaded apps.
		if (!Preferences.getBoolean("enable_hips_service") && !Preferences.getBoolean("enable_su_service"))
		{
			loader.list.summaryView.setText(loader.list.getString(R.string.Dashboard_Perm_Header_Disabled));
		}
		else
		{
			loader.list.summaryView.setText(Html.fromHtml(loader.list.getString(R.string.Dashboard_Perm_Header, loader.list.apps.size())));
		}
		
		loader.list.progressBar.setVisibility(View.GONE);
		loader.list.contentView.setVisibility(View.VISIBLE);
	}
}
