/*
 * On a dialog click, disables the edited entry's privacy record, then passes the package name and
 * that same record to the editor's updater to save the change.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class DenyClickListener implements DialogInterface.OnClickListener {
    final AppPermissionEditor editor;

    DenyClickListener(AppPermissionEditor appPermissionEditor) {
        this.editor = appPermissionEditor;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.editor.entry.getPrivacyRecord().setEnabled(false);
        this.editor.permissionService.savePackageRecord(this.editor.entry.getPackageName(), this.editor.entry.getPrivacyRecord());
    }
}
