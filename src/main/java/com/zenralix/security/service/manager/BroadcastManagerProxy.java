/*
 * Client-side Binder proxy that turns each broadcast-manager call into a transaction on a remote
 * IBinder. Every method follows the same pattern. It obtains a request and a reply Parcel and
 * writes the interface token and arguments. It then sends a numbered transaction (1 register, 2
 * send, 3 sticky send, 4 remove sticky, 5 unregister) and rethrows any remote exception through
 * readException before decoding the reply. Both parcels are recycled in finally, so they go back
 * to the pool even when transact or readException throws.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class BroadcastManagerProxy implements RemoteBroadcastManager {
    /**
     * This is the far end of every transaction; asBinder hands it back unchanged so callers can
     * link death notifications to it.
     */
    private IBinder remote;

    BroadcastManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public android.content.Intent registerReceiver(android.os.IBinder binder, java.lang.String action) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        android.content.Intent result = null;
        try {
            // The receiving side checks this token before reading any argument, so it must be
            // written first and match the descriptor that side expects.
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            data.writeStrongBinder(binder);
            data.writeString(action);
            // Flags 0 makes this a blocking two-way call; the reply can only be read after it
            // returns.
            remote.transact(1, data, reply, 0);
            reply.readException();
            // A leading int says whether an Intent follows: 0 means none and the method returns
            // null, any other value means the Intent is parsed from the rest of the reply.
            if (0 != reply.readInt()) {
                result = android.content.Intent.CREATOR.createFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void unregisterReceiver(android.os.IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            data.writeStrongBinder(binder);
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean sendBroadcast(android.content.Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            // A nullable Intent uses a presence flag: 1 followed by the parcelled Intent, or a
            // lone 0 for null.
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero int in the reply counts as true.
            if (0 != reply.readInt()) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public boolean sendStickyBroadcast(android.content.Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(3, data, reply, 0);
            reply.readException();
            if (0 != reply.readInt()) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void removeStickyBroadcast(android.content.Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.service.manager.ILocalBroadcastManager");
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // No result is read, so this call can only fail through the exception that
            // readException rethrows.
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
