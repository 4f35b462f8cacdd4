/*
 * On a dialog button click, resets the root's suCheckBox to unchecked silently, detaching,
 * unchecking and reattaching in the same order as the cancel listener so no change event fires.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class PermissionResetClickListener implements DialogInterface.OnClickListener {
    final PermissionListRoot root;

    PermissionResetClickListener(PermissionListRoot permissionListRoot) {
        this.root = permissionListRoot;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.root.suCheckBox.setOnCheckedChangeListener(null);
        this.root.suCheckBox.setChecked(false);
        this.root.suCheckBox.setOnCheckedChangeListener(this.root);
    }
}
