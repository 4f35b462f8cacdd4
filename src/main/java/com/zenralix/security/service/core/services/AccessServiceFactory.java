/*
 * Turns the binder of the hook's access service into an AccessService.
 */
package com.zenralix.security.service.core.services;

import android.os.IBinder;
import android.os.IInterface;

public class AccessServiceFactory {
    /**
     * queryLocalInterface finds an in-process object only when the binder was registered under
     * this same descriptor string.
     */
    public static final String DESCRIPTOR = "com.zenralix.security.service.core.loader2.internal.IAccessService";

    /**
     * A null binder gives null. A local AccessService is returned directly. Otherwise the binder
     * is wrapped in a proxy whose only method is asBinder, because AccessService declares no
     * calls.
     */
    public static AccessService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof AccessService) {
            return (AccessService) iin;
        }
        return new AccessService() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
