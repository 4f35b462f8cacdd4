/*
 * Server side of Callback: reads onMessage as CallbackFactory's proxy writes it.
 */
package com.zenralix.security.service.core.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

/**
 * The constructor attaches this object under DESCRIPTOR. CallbackFactory.asInterface in the same
 * process then returns it directly.
 */
public abstract class CallbackStub extends Binder implements Callback {
    public CallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            // Reads the message with SDKMessage's class loader so the Parcelable class can be
            // resolved. A null written by the sender arrives here as null.
            this.onMessage((SDKMessage) data.readParcelable(SDKMessage.class.getClassLoader()));
            reply.writeNoException();
            return true;
        }
        // Any code other than 1 goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
