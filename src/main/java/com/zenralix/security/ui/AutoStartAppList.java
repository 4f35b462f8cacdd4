/*
 * The apps that start on their own (they have receivers), with whether the system server blocks
 * them from doing so. A row toggles one app; the menu blocks or allows them all.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.manager.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is filled on an AppLoaderThread rather than in onCreate, and it is refilled whenever a
 * package is added or removed.
 */
public class AutoStartAppList extends Activity {
	android.view.View loadingBar;
	ListView listView;
	/**
	 * PermListAdapter is built over this same list object, so the loader's changes reach the
	 * adapter only while this field keeps that object; reassigning the field would detach it from
	 * the adapter.
	 */
	List items = new ArrayList();
	PermListAdapter adapter;
	ActionBar actionBar;
	ProgressDialog progressDialog;
	/**
	 * This receiver is bound to this activity; onCreate registers it and onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver = new PackageChangeReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autostart_app_list);
		actionBar = getActionBar();
		loadingBar = findViewById(R.id.loading);
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new PermListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AutoStartItemClickListener(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.AutoStart_Working));
		progressDialog.setCancelable(false);
		// The one receiver is registered once for each action, and the single unregister call in
		// onDestroy removes it from both.
		LocalBroadcastManager.getInstance().registerReceiver(receiver, "com.zenralix.security.intent.package_add");
		LocalBroadcastManager.getInstance().registerReceiver(receiver, "com.zenralix.security.intent.package_remove");
		// The first load starts only after the adapter and the receiver are in place.
		refreshList();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance().unregisterReceiver(receiver);
		super.onDestroy();
	}

	void refreshList() {
		new AppLoaderThread(this).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 1 and 2 are the values onOptionsItemSelected tests, so a change to either id has to
		// be made in both methods.
		menu.add(0, 1, 0, R.string.AutoStart_BlockAll);
		menu.add(0, 2, 0, R.string.AutoStart_AllowAll);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1 || item.getItemId() == 2) {
			// Id 1 (Block all) passes true and id 2 (Allow all) passes false; the work runs on a
			// BulkSetThread, off the UI thread.
			new BulkSetThread(this, item.getItemId() == 1).start();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
