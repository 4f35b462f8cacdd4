/*
 * Records the tapped item's index in editor.choice, where the apply and toggle listeners read it
 * when the dialog is confirmed.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class SelectedItemListener implements DialogInterface.OnClickListener {
    final AppPermissionEditor editor;

    SelectedItemListener(AppPermissionEditor appPermissionEditor) {
        this.editor = appPermissionEditor;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.editor.choice = i;
    }
}
