/*
 * Turns the binder of the hook's policy service into a PolicyService, a proxy when it is remote.
 */
package com.zenralix.security.service.core.services;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the hook's policy service, wrapping one remote binder.
 */
public class PolicyServiceFactory implements PolicyService {
    private final IBinder remote;

    private PolicyServiceFactory(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Null gives null; a local binder already implementing PolicyService is returned itself; any
     * other binder is wrapped in a new proxy.
     */
    public static PolicyService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PolicyService) {
            return (PolicyService) iin;
        }
        return new PolicyServiceFactory(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void setFlags(int uid, String packageName, int mask, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Arguments go out in the order uid, package, mask, value, and the receiving side has
            // to read them in that same order.
            data.writeInt(uid);
            data.writeString(packageName);
            data.writeInt(mask);
            data.writeInt(value);
            // Code 1 selects setFlags; for example mask 0x40000000 with value 0x40000000 sets the
            // auto-start block, and the same mask with value 0 clears it.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void stopPackage(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            // Code 2 selects stopPackage; the call waits for the reply, and readException turns a
            // remote failure into a local exception.
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
