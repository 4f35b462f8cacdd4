/*
 * Broadcast receiver tied to one AppPermissionEditor that reacts only to intents whose "pkg_name"
 * matches the edited app. A removal closes the editor, and any other action reloads its AppEntry
 * and redraws.
 */
package com.zenralix.security.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralix.security.utility.AppEntry;

class AppPermissionReceiver extends BroadcastReceiver {
	final AppPermissionEditor editor;

	AppPermissionReceiver(AppPermissionEditor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String value = intent.getStringExtra("pkg_name");
		// TextUtils.equals treats two nulls as equal and one null as different.
		if (TextUtils.equals(editor.entry.getPackageName(), value)) {
			if ("com.zenralix.security.intent.package_remove".equals(intent.getAction()))
				editor.finish();
			else {
				// If reloading fails, the editor keeps its previous entry and view.
				try {
					editor.entry = AppEntry.getAppEntryByPackage(editor,
							value, true);
					editor.refreshView();
				} catch (Exception ex) {

				}
			}
		}
	}
}
