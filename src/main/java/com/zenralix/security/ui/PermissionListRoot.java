/*
 * Root-permission list that adds an action-bar checkbox for the "enable_su_service" preference on
 * top of PermissionList's loading and menu. Enabling asks for confirmation through a dialog, while
 * disabling saves at once. A change to that preference restarts the loader. After a load,
 * onDataReady syncs the checkbox to the stored value and sets the header to either the app count
 * or a disabled message.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenralix.security.PrefEntry;
import com.zenralix.security.PreferenceChangeListener;
import com.zenralix.security.Preferences;
import com.zenralix.security.meizu.R;

public class PermissionListRoot extends PermissionList implements
		CompoundButton.OnCheckedChangeListener, PreferenceChangeListener {
	CheckBox suCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		suCheckBox = new CheckBox(this);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		layoutParams.rightMargin = (int) getResources().getDimension(
				R.dimen.page_padding);
		actionBar.setCustomView(suCheckBox, layoutParams);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setTitle(R.string.Dashboard_Perm_SU);
		// The listener stays registered for the whole activity lifetime and is removed in
		// onDestroy, so changes made while paused still restart the loader.
		Preferences.registerListener(this);
	}

	@Override
	public void onDestroy() {
		Preferences.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == suCheckBox) {
			// Checking only opens the dialog; the preference is left to the dialog's listeners.
			if (isChecked) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.Dashboard_Su_Enable_Title)
						.setMessage(R.string.Dashboard_Su_Enable_Content)
						.setPositiveButton(android.R.string.ok,
								new EnableSuClickListener(this))
						.setNegativeButton(android.R.string.cancel,
								new PermissionResetClickListener(this))
						.setOnCancelListener(new PermissionCancelListener(this))
						.create().show();
			} else {
				Preferences.putBoolean("enable_su_service", false);
			}
		}
	}

	@Override
	protected void onDataReady() {
		boolean enable = Preferences.getBoolean("enable_su_service");
		// The listener is detached while syncing, so applying the stored value cannot reopen the
		// enable dialog.
		suCheckBox.setOnCheckedChangeListener(null);
		suCheckBox.setChecked(enable);
		suCheckBox.setOnCheckedChangeListener(this);
		if (enable) {
			// For example, 4 loaded items give the description formatted with 4.
			headerView.setText(getString(
					R.string.Dashboard_Perm_SU_Desc, items.size()));
		} else
			headerView.setText(R.string.Dashboard_Perm_SU_Disabled);
	}

	@Override
	public void onPreferenceChanged(PrefEntry entry) {
		if (entry.matchesKey("enable_su_service"))
			startLoader();
	}

}
