/*
 * Mirror of the deny listener: on click, enables the edited entry's privacy record, then hands the
 * package name and the record to the editor's updater.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class AllowClickListener implements DialogInterface.OnClickListener {
    final AppPermissionEditor editor;

    AllowClickListener(AppPermissionEditor appPermissionEditor) {
        this.editor = appPermissionEditor;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.editor.entry.getPrivacyRecord().setEnabled(true);
        this.editor.permissionService.savePackageRecord(this.editor.entry.getPackageName(), this.editor.entry.getPrivacyRecord());
    }
}
