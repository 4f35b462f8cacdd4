/*
 * Puts each service name and its IBinderWrapper into the extras Bundle of a cursor that has one
 * _id column and no rows, so a provider query can carry binder references.
 */
package com.zenralix.security.service.manager;

import android.database.MatrixCursor;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

class BundleCursor extends MatrixCursor {
    private Bundle extras;

    public BundleCursor(HashMap<String, IBinderWrapper> results) {
        super(new String[]
                {"_id"});
        extras = new Bundle();
        for (Map.Entry<String, IBinderWrapper> service : results.entrySet()) {
            extras.putParcelable(service.getKey(), service.getValue());
        }
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
