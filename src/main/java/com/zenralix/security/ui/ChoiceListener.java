/*
 * Identical to SelectedItemListener: stores the clicked position in editor.choice for the confirm
 * listeners to read.
 */
package com.zenralix.security.ui;

import android.content.DialogInterface;

class ChoiceListener implements DialogInterface.OnClickListener {
    final AppPermissionEditor editor;

    ChoiceListener(AppPermissionEditor appPermissionEditor) {
        this.editor = appPermissionEditor;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.editor.choice = i;
    }
}
