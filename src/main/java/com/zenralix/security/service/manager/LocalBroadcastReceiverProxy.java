/*
 * Client side of a receiver in another process: deliver sends the intent with code 1, in the
 * form ReceiverStub reads.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wraps the binder of a receiver that lives in another process; the descriptor string written
 * below must equal the one the receiver side enforces.
 */
class LocalBroadcastReceiverProxy implements LocalBroadcastReceiver {
    private IBinder remote;

    LocalBroadcastReceiverProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void deliver(Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastReceiver");
            // A null intent is sent as a lone 0 and a present one as 1 followed by the intent, so
            // the reader checks the flag first.
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 makes delivery synchronous: this call waits until the receiver returns or
            // throws.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
