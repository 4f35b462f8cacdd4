/*
 * Runs on the UI thread when loading ends: replaces the activity's items with the loaded entries
 * sorted by label, refreshes the adapter, puts the count in the action bar title and swaps the
 * loading bar for the list.
 */
package com.zenralix.security.ui;

import android.view.View;
import com.zenralix.security.meizu.R;
import com.zenralix.security.utility.AppLabelComparator;
import com.zenralix.security.utility.DeviceUtil;

import java.util.Collections;
import java.util.HashMap;

class UpdateListRunnable implements Runnable {
    final AppLoaderThread loaderThread;
    final HashMap apps;

    UpdateListRunnable(AppLoaderThread appLoaderThread, HashMap hashMap) {
        this.loaderThread = appLoaderThread;
        this.apps = hashMap;
    }

    public void run() {
        // Clearing before addAll makes a reload replace the rows rather than append to them; items
        // is also the list the click listeners index.
        this.loaderThread.activity.items.clear();
        this.loaderThread.activity.items.addAll(this.apps.values());
        Collections.sort(this.loaderThread.activity.items, new AppLabelComparator());
        this.loaderThread.activity.adapter.notifyDataSetChanged();
        // The count is formatted after the title and passed to DeviceUtil.highlight; for example,
        // 12 apps give "(12)".
        this.loaderThread.activity.actionBar.setTitle(DeviceUtil.highlight(this.loaderThread.activity, this.loaderThread.activity.getString(R.string.Dashboard_Perm_AutoStart), String.format("(%d)", new Object[]{Integer.valueOf(this.loaderThread.activity.items.size())})));
        this.loaderThread.activity.loadingBar.setVisibility(View.GONE);
        this.loaderThread.activity.listView.setVisibility(View.VISIBLE);
    }
}
