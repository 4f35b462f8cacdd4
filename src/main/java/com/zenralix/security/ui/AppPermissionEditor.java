/*
 * One app's HIPS record: whether it is trusted, the action of each permission it uses, and
 * whether it may start on its own. Each row opens a dialog; a choice is saved at once and the
 * rows follow the app's broadcasts. The app is named by the extra pkg_name.
 */
package com.zenralix.security.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.AppEntry;
import com.zenralix.security.utility.PrivacyAppEntry;

public class AppPermissionEditor extends Activity implements View.OnClickListener {
	/**
	 * Negative indices mark the two fixed rows; every other row uses a permission id as its index.
	 */
	private static final int ROW_TRUST = -1;
	private static final int ROW_AUTOSTART = -2;
	/**
	 * The one receiver object is registered once per action in onCreate and removed for all of
	 * them with a single call in onDestroy.
	 */
	private static final String[] ACTIONS = { "com.zenralix.security.intent.package_remove",
			"com.zenralix.security.intent.package_trust", "com.zenralix.security.intent.package_permission" };

	PrivacyAppEntry entry;
	SDKFacade permissionService;
	/**
	 * Set before a list dialog opens to the item shown as selected; denied caches whether
	 * auto-start is blocked.
	 */
	int choice;
	boolean denied;
	private LinearLayout content;
	private BroadcastReceiver receiver = new AppPermissionReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside the service process this is a facade over proxies to the controllers that
		// process publishes.
		permissionService = HipsManager.getController();
		try {
			entry = AppEntry.getAppEntryByPackage(this, getIntent().getStringExtra("pkg_name"), true);
		} catch (Exception e) {
			// An unknown or missing package ends the activity before any view is built or receiver
			// registered.
			finish();
			return;
		}
		// Bit 0x40000000 of the app's flags is the one PolicyService.setFlags sets to block
		// auto-start; it is read once here, so later changes show only if denied is updated.
		denied = (entry.getPackageInfo().applicationInfo.flags & 0x40000000) != 0;
		setTitle(entry.getLabel());
		setContentView(R.layout.app_permission_editor);
		content = (LinearLayout) findViewById(R.id.content);
		for (String action : ACTIONS) {
			LocalBroadcastManager.getInstance().registerReceiver(receiver, action);
		}
		refreshView();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance().unregisterReceiver(receiver);
		super.onDestroy();
	}

	private ViewHolder addRow(int index, CharSequence title, CharSequence summary) {
		ViewHolder holder = new ViewHolder();
		holder.index = index;
		holder.view = getLayoutInflater().inflate(R.layout.widget_editor_row, content, false);
		holder.title = (TextView) holder.view.findViewById(R.id.perm_name);
		holder.summary = (TextView) holder.view.findViewById(R.id.perm_desc);
		holder.title.setText(title);
		holder.summary.setText(summary);
		holder.view.setTag(holder);
		holder.view.setOnClickListener(this);
		content.addView(holder.view);
		return holder;
	}

	void refreshView() {
		// Rebuilds every row from scratch, so it can be called again after any change to the
		// record.
		content.removeAllViews();
		PermissionBits record = entry.getPrivacyRecord();
		// The trust row reads Trusted only when the record exists and is available; a missing
		// record shows Untrusted and no permission rows at all.
		addRow(ROW_TRUST, getString(R.string.Editor_Trust),
				getString(record != null && record.isAvailable() ? R.string.Editor_Trusted : R.string.Editor_Untrusted));
		if (record != null) {
			for (HipsPermission permission : HipsPermission.getAllGroup().getItems()) {
				// Only permissions with a stored bit in the record get a row, in catalogue order,
				// and the summary is the coloured label of the stored level.
				if (record.hasStoredBit(permission.getId())) {
					addRow(permission.getId(), permission.getLabel(this),
							HipsAction.fromId(record.getLevel(permission.getId())).getColoredLabel(this));
				}
			}
		}
		ViewHolder autoStart = addRow(ROW_AUTOSTART, getString(R.string.Dashboard_Perm_AutoStart),
				HipsAction.threeWayActions.findById(denied ? 1 : 3).getLabel(this));
		autoStart.view.setBackgroundResource(denied ? R.drawable.reject : R.drawable.accept);
	}

	@Override
	public void onClick(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(holder.title.getText());
		if (holder.index == ROW_TRUST) {
			// The trust dialog has no list: the positive button carries action 3's label, the
			// negative action 1's, and cancelling has its own listener.
			dialog.setPositiveButton(HipsAction.threeWayActions.findById(3).getLabelResId(), new AllowClickListener(this))
					.setNegativeButton(HipsAction.threeWayActions.findById(1).getLabelResId(), new DenyClickListener(this))
					.setOnCancelListener(new AppPermissionCancelListener(this));
		} else if (holder.index == ROW_AUTOSTART) {
			// The list puts action 3 first and action 1 second, so a denied app opens on item 1
			// and an allowed one on item 0.
			choice = denied ? 1 : 0;
			CharSequence[] labels = { HipsAction.twoWayActions.findById(3).getLabel(this),
					HipsAction.twoWayActions.findById(1).getLabel(this) };
			dialog.setSingleChoiceItems(labels, choice, new SelectedItemListener(this))
					.setPositiveButton(android.R.string.ok, new ToggleAccessListener(this, holder))
					.setNegativeButton(android.R.string.cancel, null);
		} else {
			// Permission rows carry the id as their index, so findItem gets the permission back;
			// such rows are only built when the record was present.
			HipsPermission permission = HipsPermission.getAllGroup().findItem(holder.index);
			HipsAction[] actions = permission.getAction().getActions();
			CharSequence[] labels = new CharSequence[actions.length];
			// The preselected item is the action whose id equals the stored level; if none
			// matches, item 0 stays selected, and with duplicate ids the last match wins.
			int level = entry.getPrivacyRecord().getLevel(permission.getId());
			choice = 0;
			for (int i = 0; i < actions.length; i++) {
				labels[i] = actions[i].getLabel(this);
				if (actions[i].getId() == level) {
					choice = i;
				}
			}
			dialog.setSingleChoiceItems(labels, choice, new ChoiceListener(this))
					.setPositiveButton(android.R.string.ok, new ApplyPermissionClickListener(this, permission, actions))
					.setNegativeButton(android.R.string.cancel, null);
		}
		// Nothing is saved here; the buttons' listeners apply the choice.
		dialog.show();
	}
}
