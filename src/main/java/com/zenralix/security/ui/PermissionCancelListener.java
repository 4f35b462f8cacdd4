/*
 * When the dialog is cancelled, unchecks the root screen's suCheckBox without firing its change
 * listener, then makes the root the listener again.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnCancelListener {
    final PermissionListRoot root;

    PermissionCancelListener(PermissionListRoot permissionListRoot) {
        this.root = permissionListRoot;
    }

    public void onCancel(DialogInterface dialogInterface) {
        // Detaching first keeps setChecked(false) from calling back into the root's change
        // handler.
        this.root.suCheckBox.setOnCheckedChangeListener(null);
        this.root.suCheckBox.setChecked(false);
        this.root.suCheckBox.setOnCheckedChangeListener(this.root);
    }
}
