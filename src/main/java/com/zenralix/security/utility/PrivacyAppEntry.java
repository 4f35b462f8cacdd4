/*
 * Extends AppEntry with the package's PermissionBits record. The AppEntry lookups fill it from the
 * HIPS controller, where it may be null, and setPrivacyRecord replaces it afterwards.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.sdk.model.PermissionBits;

public class PrivacyAppEntry extends AppEntry {
    protected PermissionBits privacyRecord;

    public PrivacyAppEntry(Context context, PermissionBits record, PackageInfo info) {
        super(context, info);
        this.privacyRecord = record;
    }

    public void setPrivacyRecord(PermissionBits record) {
        this.privacyRecord = record;
    }

    public PermissionBits getPrivacyRecord() {
        return this.privacyRecord;
    }
}
