/*
 * Placeholder screen opened in place of the root list on non-debug builds. It reads the same
 * "extra_permission" extra and titles the action bar with that permission's label. Its single
 * button opens a URL taken from a string resource.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsPermission;

public class PermissionListUnavailable extends Activity implements
		View.OnClickListener {
	protected ActionBar actionBar;
	private HipsPermission permission;
	private Button downloadButton;

	@Override
	public void onClick(View v) {

		// Any failure to start a viewer, such as no app handling the link, is dropped and the
		// screen stays open.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.Dashboard_Perm_SU_Disabled_In_Stable_URL))));
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_perm_unavailable);
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		int perm = getIntent().getIntExtra("extra_permission", -1);
		permission = HipsPermission.getAllGroup().findItem(perm);
		// An unknown permission id closes the screen before the button is wired.
		if (permission == null) {
			finish();
			return;
		} else {
			actionBar.setTitle(permission.getLabel(this).toString());
			downloadButton = (Button) findViewById(R.id.download);
			downloadButton.setOnClickListener(this);
		}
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

}
