/*
 * One guarded call waiting for its answer. Codes: 1 getLabel (the calling app's package), 2 getUid
 * (the permission bit), 3 getPackageName (the text of the event), 4 getTitle (its details),
 * 5 onResult (the answer: 3 accept, 1 reject).
 */
package com.zenralix.security.service.core.sdk;

import android.os.IInterface;

public interface PermissionRequest extends IInterface {
    String getLabel();

    int getUid();

    String getPackageName();

    String getTitle();

    void onResult(int result);
}
