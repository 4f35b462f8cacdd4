/*
 * The event log, newest first, in day sections whose header stays pinned at the top. It reloads
 * on each hips_event; the clear command deletes every event after a confirmation.
 */
package com.zenralix.security.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.ui.support.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogList extends Activity {
	View loadingBar;
	PinnedHeaderListView listView;
	List items = new ArrayList();
	LogListAdapter adapter;
	Map labelCache = new HashMap();
	/**
	 * This receiver is bound to this activity and is registered only for hips_event.
	 */
	private BroadcastReceiver receiver = new LogChangeReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_list);
		loadingBar = findViewById(R.id.loading);
		listView = (PinnedHeaderListView) findViewById(android.R.id.list);
		adapter = new LogListAdapter(this, items);
		// The header is inflated against the list so that it gets the list's layout params, but it
		// is not attached to the list; the list is given it as its pinned header.
		listView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.widget_log_group, listView, false));
		listView.setAdapter(adapter);
		// The adapter also serves as the scroll listener, so it is told of scroll changes while
		// the list moves.
		listView.setOnScrollListener(adapter);
		LocalBroadcastManager.getInstance().registerReceiver(receiver, "com.zenralix.security.intent.hips_event");
		loadLogs();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Each call starts a new LogLoaderThread; ShowLogLoadingRunnable hides the list while it
	 * loads.
	 */
	void loadLogs() {
		new LogLoaderThread(this).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.Log_Clear);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only id 1, the clear command, is handled here; any other id falls back to Activity.
		if (item.getItemId() != 1) {
			return super.onOptionsItemSelected(item);
		}
		// When this activity is embedded in MainActivity's ActivityGroup, getParent() is the
		// top-level group, and the dialog is built on that; run on its own, it uses itself. Cancel
		// does nothing, and OK runs ClearLogClickListener.
		new AlertDialog.Builder(getParent() != null ? getParent() : this).setTitle(R.string.Log_Clear)
				.setMessage(R.string.Log_Clear_Confirm)
				.setPositiveButton(android.R.string.ok, new ClearLogClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
		return true;
	}
}
