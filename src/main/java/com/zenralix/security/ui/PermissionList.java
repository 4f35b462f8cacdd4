/*
 * Base list screen for a single permission, chosen by the "extra_permission" int extra; an unknown
 * id closes the screen at once. A PermissionLoader thread fills the items, and it is started on
 * each resume unless one is still running. Subclasses react to finished loads through the
 * onDataReady hook. The options menu has one entry per action of the permission, and picking one
 * writes that level into every listed app's record. Package and HIPS event broadcasts reach the
 * receiver only between onResume and onPause.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.ActionSet;
import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.List;

public class PermissionList extends Activity {
	protected TextView headerView;
	protected List items;
	protected ListView listView;
	private LocalBroadcastManager serviceManager;
	/**
	 * The adapter and the loader share the items list created in onCreate.
	 */
	PermissionListAdapter adapter;
	ProgressBar loadingBar;
	private PermissionLoader loaderThread;
	SDKFacade permissionService;
	HipsPermission permissionGroup;
	int selectedIndex;
	protected ActionBar actionBar;
	/**
	 * Filled lazily by loadLabels and kept for the activity's life. Labels and descriptions share
	 * their indexes with the permission's action array.
	 */
	CharSequence[] labels;
	private CharSequence[] descriptions;

	private BroadcastReceiver receiver = new PermissionEventReceiver(this);

	private void applyPolicy(int level) {
		// Every listed app gets the same level, and each record is saved through the controller
		// straight away, one save per app.
		for (int i = 0; i < items.size(); i++) {
			PrivacyAppEntry app = (PrivacyAppEntry) items.get(i);
			app.getPrivacyRecord().setLevel(permissionGroup.getId(),
					level);
			permissionService.savePackageRecord(app.getPackageName(),
					app.getPrivacyRecord());
		}
	}

	protected void loadLabels() {
		// Runs from both onCreate and onCreateOptionsMenu, and the null check means only the first
		// call builds the arrays.
		if (labels == null || descriptions == null) {
			ActionSet strings;
			if (permissionGroup == null)
				strings = HipsAction.twoWayActions;
			else
				strings = permissionGroup.getAction();
			labels = new String[strings.getActions().length];
			descriptions = new String[labels.length];
			for (int i = 0; i < strings.getActions().length; i++) {
				labels[i] = strings.getActions()[i].getLabel(this);
				// Only action ids 1, 2 and 3 get a description string; any other id leaves that
				// slot null.
				switch (strings.getActions()[i].getId()) {
				case 1:
					descriptions[i] = getString(R.string.HIPS_Perm_RejectAll);
					break;
				case 2:
					descriptions[i] = getString(R.string.HIPS_Perm_PromptAll);
					break;
				case 3:
					descriptions[i] = getString(R.string.HIPS_Perm_AllowAll);
					break;
				}
			}
		}
	}

	protected void onDataReady() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_perm_list);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		listView = (ListView) findViewById(android.R.id.list);
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		serviceManager = LocalBroadcastManager.getInstance();
		permissionService = HipsManager.getController();
		// A missing extra yields -1, which is looked up like any other id. A null result ends the
		// activity before the header and adapter are set up.
		int perm = getIntent().getIntExtra("extra_permission", -1);
		permissionGroup = HipsPermission.getAllGroup().findItem(perm);
		if (permissionGroup == null) {
			finish();
			return;
		}
		loadLabels();
		headerView = ((TextView) findViewById(R.id.header));
		headerView.setText(permissionGroup.getDescription(this));
		items = new ArrayList();
		adapter = new PermissionListAdapter(this, permissionGroup, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PermissionItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		loadLabels();
		if (menu != null) {
			// Each menu item id is the index of its action, which onOptionsItemSelected relies on
			// to map the choice back.
			for (int i = 0; i < descriptions.length; i++)
				menu.add(Menu.NONE, i, Menu.NONE, descriptions[i]);

		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = false;
			// The item id indexes the permission's action array: if the actions have ids 1 and 3,
			// menu item 1 applies level 3 to every item.
			if (id >= 0 && id < descriptions.length) {
				result = true;
				applyPolicy(permissionGroup.getAction().getActions()[id]
						.getId());
			}
			break;
		}
		return result;
	}

	@Override
	public void onPause() {
		serviceManager.unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_add");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_permission");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_remove");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.package_trust");
		serviceManager.registerReceiver(receiver,
				"com.zenralix.security.intent.hips_event");
		// Receivers are registered before the load starts, so broadcasts that arrive during the
		// load already reach the receiver.
		startLoader();
		super.onResume();
	}

	protected void startLoader() {
		// A loader that is still running is left alone rather than starting a second one. A
		// finished thread is replaced, because a Thread cannot be started twice.
		if ((loaderThread == null) || !loaderThread.isAlive()) {
			loaderThread = new PermissionLoader(this);
			loaderThread.start();
		}
	}
}
