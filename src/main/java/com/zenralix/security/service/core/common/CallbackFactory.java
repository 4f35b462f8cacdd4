/*
 * Turns a callback binder into a Callback, a proxy when it is remote.
 */
package com.zenralix.security.service.core.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

/**
 * The client-side proxy holds a remote IBinder and turns onMessage into transaction code 1 on it.
 */
public class CallbackFactory implements Callback {
    private final IBinder remote;

    private CallbackFactory(IBinder remote) {
        this.remote = remote;
    }

    public static Callback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Returns the object attached under DESCRIPTOR when the binder lives in this process, as a
        // CallbackStub does. In-process calls therefore skip parceling.
        IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof Callback) {
            return (Callback) iin;
        }
        return new CallbackFactory(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onMessage(SDKMessage message) throws RemoteException {
        // Both parcels come from a pool. The finally block recycles them even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first, because CallbackStub.onTransact calls
            // enforceInterface on it before reading the message.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeParcelable(message, 0);
            remote.transact(1, data, reply, 0);
            // Rethrows on this side any exception the stub wrote in place of writeNoException.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
