/*
 * Screen listing HIPS permissions under three group headers, with an action-bar checkbox bound to
 * the "enable_hips_service" preference. Each permission row is inflated on the main thread. Its
 * description text is handed to a HipsCountLoader posted to a private HandlerThread, so the
 * per-row work runs on that looper. Rows and the monitored-app summary are rebuilt on every
 * resume. Turning the checkbox off goes through a confirmation dialog whose listeners decide the
 * outcome, while turning it on saves the preference at once.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.Preferences;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.PermissionGroup;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PermissionListHIPS extends Activity implements
		CompoundButton.OnCheckedChangeListener {
	private TextView monitorCountView;
	private LinearLayout otherGroup;
	SDKFacade privacyService;
	private LayoutInflater inflater;
	/**
	 * A background looper thread started in onCreate and quit in onDestroy. uiHandler posts work to
	 * it, not to the main thread.
	 */
	private HandlerThread uiThread;
	private Handler uiHandler;
	private ActionBar actionBar;
	CheckBox enableCheckBox;

	private int countUserPackages(int[] perms) {
		int count = 0;
		// All filters are null, so system apps come back too and are dropped by the flag test
		// below: five entries with two system apps count as 3.
		Set<Map.Entry<PackageInfo, PermissionBits>> PolicyPairs = privacyService
				.queryPackages(this, null, null, null, perms).entrySet();
		Iterator<Map.Entry<PackageInfo, PermissionBits>> iter = PolicyPairs
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<PackageInfo, PermissionBits> entry = iter.next();
			if ((entry.getKey().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				++count;
		}
		return count;
	}

	private void populateGroups(LinearLayout view, boolean header,
			PermissionGroup... groups) {
		// Clearing first lets refreshGroups run on every resume without duplicating rows.
		view.removeAllViews();

		for (int i = 0; i < groups.length; i++) {
			PermissionGroup group = groups[i];

			// With header set, each group gets a label row ahead of its permission rows.
			if (header) {
				View item = inflater.inflate(R.layout.widget_perm_group, view,
						false);
				((TextView) item.findViewById(R.id.group_header)).setText(group
						.getLabel(this));
				view.addView(item);
			}

			HipsPermission[] items = group.getItems();

			for (int j = 0; j < items.length; j++) {
				HipsPermission permission = items[j];
				View item = inflater.inflate(R.layout.widget_prem, view, false);
				TextView itemTitleView = (TextView) item
						.findViewById(R.id.perm_name);
				TextView itemDescView = (TextView) item
						.findViewById(R.id.perm_desc);
				itemTitleView.setText(permission.getLabel(this));
				view.addView(item);
				// Each row's description view goes to its own HipsCountLoader. The loaders are
				// queued on the background looper in row order.
				uiHandler
						.post(new HipsCountLoader(this, permission, itemDescView));
				item.setOnClickListener(new HipsOpenPermissionListener(this,
						permission));
			}
		}
	}

	private void refreshGroups() {
		// The three group ids are passed as they stand; each findGroup result feeds one header and
		// its rows.
		populateGroups(
				otherGroup,
				true,
				new PermissionGroup[] { HipsPermission.findGroup(108530691),
						HipsPermission.findGroup(50794620),
						HipsPermission.findGroup(384) });
		updateSummary();
	}

	protected void updateSummary() {
		// The package count is computed only while the switch is on. Otherwise a fixed disabled
		// message is shown.
		if (enableCheckBox.isChecked()) {
			int count = countUserPackages(HipsPermission.getAllGroup()
					.getVisibleMasks());
			monitorCountView.setText(getString(R.string.Dashboard_Perm_HIPS_Desc2, count));
		} else
			monitorCountView.setText(R.string.Dashboard_Perm_HIPS_Disabled);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == enableCheckBox) {
			// Unchecking does not write the preference here; the dialog's OK, Cancel and cancel
			// listeners handle the result.
			if (isChecked == false) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.Dashboard_HIPS_Disable_Title)
						.setMessage(R.string.Dashboard_HIPS_Disable_Content)
						.setPositiveButton(android.R.string.ok,
								new HipsDisableConfirmListener(this))
						.setNegativeButton(android.R.string.cancel,
								new HipsResetOnClickListener(this))
						.setOnCancelListener(new HipsCancelListener(this))
						.create().show();
			} else {
				Preferences.putBoolean("enable_hips_service", true);
				updateSummary();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_perm_hips);
		privacyService = HipsManager.getController();
		actionBar = getActionBar();
		actionBar.setTitle(R.string.Dashboard_Perm_HIPS);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		uiThread = new HandlerThread("UIThread");
		uiThread.start();
		uiHandler = new Handler(uiThread.getLooper());

		enableCheckBox = new CheckBox(this);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		layoutParams.rightMargin = (int) getResources().getDimension(
				R.dimen.page_padding);
		// The checkbox sits in the action bar as a right-aligned custom view, using the page
		// padding as its margin.
		actionBar.setCustomView(enableCheckBox, layoutParams);
		actionBar.setDisplayShowCustomEnabled(true);

		monitorCountView = ((TextView) findViewById(R.id.dashboard_monitorcount));
		otherGroup = ((LinearLayout) findViewById(R.id.dashboard_group_other));
		inflater = LayoutInflater.from(this);
		// The stored state is applied before the listener is attached, so restoring it cannot open
		// the disable dialog.
		enableCheckBox.setChecked(Preferences
				.getBoolean("enable_hips_service"));
		enableCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows and summary are rebuilt on every resume, not only on first creation.
		refreshGroups();
	}

	@Override
	public void onDestroy() {
		uiThread.quit();
		super.onDestroy();
	}

}
