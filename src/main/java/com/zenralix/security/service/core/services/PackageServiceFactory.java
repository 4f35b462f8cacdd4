/*
 * Turns the binder of the hook's package service into a PackageService, a proxy when it is
 * remote.
 */
package com.zenralix.security.service.core.services;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the hook's package service, wrapping one remote binder.
 */
public class PackageServiceFactory implements PackageService {
    private final IBinder remote;

    private PackageServiceFactory(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Null gives null; a binder in this process that already implements PackageService is returned
     * as is, skipping parcelling; any other binder gets a new proxy.
     */
    public static PackageService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PackageService) {
            return (PackageService) iin;
        }
        return new PackageServiceFactory(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void updatePackage(String packageName, int flags, String source, boolean notify) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(flags);
            data.writeString(source);
            data.writeInt(notify ? 1 : 0);
            // Code 1 is updatePackage; flags 0 waits for the reply, so readException can rethrow a
            // remote failure here.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
