/*
 * On the dialog's confirm click, sets the entry's action for one permission to the action the user
 * last picked, then saves the record through the editor's updater.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.service.core.HipsPermission;

class ApplyPermissionClickListener implements DialogInterface.OnClickListener {
    final HipsPermission permission;
    final HipsAction[] actions;
    final AppPermissionEditor editor;

    ApplyPermissionClickListener(AppPermissionEditor appPermissionEditor, HipsPermission hipsPermission, HipsAction[] hipsActionArr) {
        this.editor = appPermissionEditor;
        this.permission = hipsPermission;
        this.actions = hipsActionArr;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // editor.choice is the index the item listeners store as the user taps a row, and it must
        // lie within actions; for example, choice 2 stores actions[2].getId().
        this.editor.entry.getPrivacyRecord().setLevel(this.permission.getId(), this.actions[this.editor.choice].getId());
        this.editor.permissionService.savePackageRecord(this.editor.entry.getPackageName(), this.editor.entry.getPrivacyRecord());
    }
}
