/*
 * Server side of the receiver Binder interface, plus the factory that turns any IBinder into a
 * LocalBroadcastReceiver. A subclass only implements deliver. Incoming transaction 1 unpacks an
 * optional Intent and calls deliver. asInterface skips Binder transport when the object already
 * lives in this process.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ReceiverStub extends Binder implements LocalBroadcastReceiver {
    public ReceiverStub() {
        // Attaching the descriptor is what lets queryLocalInterface in asInterface find this
        // object within the same process.
        this.attachInterface(this, "com.zenralix.security.service.manager.ILocalBroadcastReceiver");
    }

    public static LocalBroadcastReceiver asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
        if (iin != null && iin instanceof LocalBroadcastReceiver) {
            return (LocalBroadcastReceiver) iin;
        }
        return new LocalBroadcastReceiverProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // This answers a descriptor query with the interface name, without checking a token.
            case 1598968902:
                reply.writeString("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
                return true;
            case 1:
                data.enforceInterface("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
                Intent intent;
                // A leading 0 means no Intent was written, so deliver receives null.
                if (0 != data.readInt()) {
                    intent = Intent.CREATOR.createFromParcel(data);
                } else {
                    intent = null;
                }
                this.deliver(intent);
                reply.writeNoException();
                return true;
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
