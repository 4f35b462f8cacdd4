/*
 * The apps the HIPS engine watches, with how many of their permissions it guards. It reloads on
 * each package change; a row opens that app's AppPermissionEditor.
 */
package com.zenralix.security.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.ArrayList;
import java.util.List;

public class MonitoredAppList extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * All four actions share one receiver: onCreate registers it for each action in a loop, and
	 * onDestroy removes it with a single call.
	 */
	private static final String[] ACTIONS = { "com.zenralix.security.intent.package_add",
			"com.zenralix.security.intent.package_remove", "com.zenralix.security.intent.package_trust",
			"com.zenralix.security.intent.package_permission" };

	View progressBar;
	View contentView;
	TextView summaryView;
	/**
	 * AppListAdapter is built over this same list, and onItemClick reads it by row position, so
	 * the list's order has to match the rows shown.
	 */
	List apps = new ArrayList();
	AppListAdapter adapter;
	private BroadcastReceiver receiver = new MonitoredAppReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monitored_app_list);
		progressBar = findViewById(R.id.loading);
		contentView = findViewById(R.id.content);
		summaryView = (TextView) findViewById(R.id.header);
		adapter = new AppListAdapter(this, apps);
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		for (String action : ACTIONS) {
			LocalBroadcastManager.getInstance().registerReceiver(receiver, action);
		}
		reload();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance().unregisterReceiver(receiver);
		super.onDestroy();
	}

	void reload() {
		// Each call starts a new MonitoredAppLoader over this activity.
		new MonitoredAppLoader(this).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes apps directly. For example, a tap on row 0 opens the editor
		// with the package name of apps.get(0) under the extra key "pkg_name".
		startActivity(new Intent(this, AppPermissionEditor.class).putExtra("pkg_name",
				((PrivacyAppEntry) apps.get(position)).getPackageName()));
	}
}
