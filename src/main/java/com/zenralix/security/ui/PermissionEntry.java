/*
 * Dashboard screen with two tappable groups: one opens the root permission list and the other
 * opens the HIPS group screen, while summary text is refreshed off the main thread. While resumed
 * it listens for package add, remove and trust broadcasts and for preference changes, and each of
 * these triggers reruns the shared refresher Runnable on a fresh thread. onPause drops both
 * registrations, so no refresh is triggered while the screen is hidden. countPackages counts the
 * entries of a policy query and can leave out system apps.
 */
package com.zenralix.security.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.PrefEntry;
import com.zenralix.security.PreferenceChangeListener;
import com.zenralix.security.Preferences;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.utility.DeviceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PermissionEntry extends Activity implements
		View.OnClickListener, PreferenceChangeListener {
	private LocalBroadcastManager serviceManager;
	private LinearLayout rootGroup;
	private LinearLayout otherGroup;
	TextView rootDescView;
	TextView hipsDescView;
	/**
	 * One Runnable instance is reused for every refresh, but each trigger starts a new Thread on
	 * it, so two refreshes can overlap.
	 */
	Runnable refresher = new SummaryLoader(this);
	private BroadcastReceiver receiver = new RefreshReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_perm_entry);
		rootGroup = (LinearLayout) findViewById(R.id.dashboard_group_root);
		otherGroup = (LinearLayout) findViewById(R.id.dashboard_group_other);
		rootDescView = (TextView) findViewById(R.id.dashboard_root_desc);
		hipsDescView = (TextView) findViewById(R.id.dashboard_hips_desc);
		rootGroup.setOnClickListener(this);
		otherGroup.setOnClickListener(this);

		serviceManager = LocalBroadcastManager.getInstance();
	}

	@Override
	public void onPause() {
		Preferences.unregisterListener(this);
		serviceManager.unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// These registrations are undone in onPause, which keeps them paired with the resume/pause
		// cycle.
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_add");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_remove");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_trust");
		Preferences.registerListener(this);
		new Thread(refresher).start();
	}

	@Override
	public void onClick(View v) {
		if (v == rootGroup) {
			// The real root list opens only on debug builds. Other builds get the unavailable
			// screen, which reads the same extra to pick its title.
			if (DeviceUtil.isDebugBuild()) {
				startActivity(new Intent(this, PermissionListRoot.class)
						.putExtra("extra_permission", 512));
			} else {
				startActivity(new Intent(this, PermissionListUnavailable.class)
						.putExtra("extra_permission", 512));
			}
		} else if (v == otherGroup) {
			startActivity(new Intent(this, PermissionListHIPS.class));
		}
	}

	@Override
	public void onPreferenceChanged(PrefEntry entry) {
		if (entry.matchesKey("enable_su_service")
				|| entry.matchesKey("enable_hips_service")) {
			new Thread(refresher).start();
		}
	}

	final int countPackages(SDKFacade controller, int[] perms, boolean system) {
		int count = 0;
		// When system apps are wanted, no filter is passed. Otherwise Boolean false is passed as
		// the fourth query argument.
		Set<Map.Entry<PackageInfo, PermissionBits>> PolicyPairs = controller
				.queryPackages(this, null, null, system ? null : Boolean.valueOf(false), perms)
				.entrySet();
		Iterator<Map.Entry<PackageInfo, PermissionBits>> iter = PolicyPairs
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<PackageInfo, PermissionBits> entry = iter.next();
			// The flag test still runs on every entry for non-system counts: with three entries of
			// which one has FLAG_SYSTEM, system true returns 3 and false returns 2.
			if (system
					|| (entry.getKey().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				++count;

		}
		return count;
	}
}
