/*
 * On a dialog button click, stores true under the preference key "enable_su_service"; the root
 * passed in is kept but not read here.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.Preferences;

class EnableSuClickListener implements DialogInterface.OnClickListener {
    final PermissionListRoot root;

    EnableSuClickListener(PermissionListRoot permissionListRoot) {
        this.root = permissionListRoot;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        Preferences.putBoolean("enable_su_service", true);
    }
}
