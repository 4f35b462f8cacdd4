/*
 * Client side of a binder interface for preferences kept in another process. Each call takes two
 * pooled Parcels, writes the interface token and then the arguments, and sends a blocking
 * transaction with a fixed code: 1 putAll, 2 getAll, 3 getBoolean, 4 getFloat, 5 getInt, 6
 * getLong, 7 getString, 8 contains, 9 unregisterListener, 10 registerListener. It then rethrows
 * any exception the remote side wrote and reads the result. The receiving side must use the same
 * token, codes and argument order. The finally blocks return both Parcels to the pool even when
 * transact or readException throws.
 */
package com.zenralix.security.config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

class CrossProcessPreferenceProxy implements CrossProcessPreference {
    /**
     * Handle to the remote object. Every call is sent through it, and asBinder hands it back
     * unchanged.
     */
    private IBinder binder;

    CrossProcessPreferenceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public float getFloat(String key, float defValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // This token must match what the receiver enforces, or the receiver rejects the call
            // before reading any arguments.
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            // The default is sent along rather than applied here, so the value returned is
            // whatever the remote side writes back.
            data.writeFloat(defValue);
            // Flags 0 makes this a two-way call: the calling thread blocks until the reply Parcel
            // is filled in.
            binder.transact(4, data, reply, 0);
            // This must come before reading the result, because the reply starts with an exception
            // header. If the remote method threw, the exception is rethrown here and the result is
            // never read.
            reply.readException();
            return reply.readFloat();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int getInt(String key, int defValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            data.writeInt(defValue);
            binder.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public long getLong(String key, long defValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            data.writeLong(defValue);
            binder.transact(6, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getString(String key, String defValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            data.writeString(defValue);
            binder.transact(7, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Map getAll() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            binder.transact(2, data, reply, 0);
            reply.readException();
            // The map is rebuilt with this class's loader, so values of app-defined Parcelable or
            // Serializable types can be recreated.
            return reply.readHashMap(getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerListener(PreferenceCallback lis) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            // A null listener is sent as a null binder rather than failing here. Otherwise the
            // listener's own binder is sent, so the remote side can call back into it.
            data.writeStrongBinder(((lis != null) ? lis.asBinder() : null));
            binder.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean contains(String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            binder.transact(8, data, reply, 0);
            reply.readException();
            // Booleans cross the boundary as ints, and any nonzero value reads as true.
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeString(key);
            // The default travels as 1 for true and 0 for false, matching how the boolean results
            // are read back.
            data.writeInt(((defValue) ? 1 : 0));
            binder.transact(3, data, reply, 0);
            reply.readException();
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean putAll(List entries) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            // writeList marshals each element by its runtime type. An element that Parcel can't
            // write makes this line throw before anything is sent.
            data.writeList(entries);
            binder.transact(1, data, reply, 0);
            reply.readException();
            return 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote proxy binder, not a local object, so same-process callers still go
        // through transact.
        return binder;
    }

    @Override
    public void unregisterListener(PreferenceCallback lis) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ICrossProcessPreference");
            data.writeStrongBinder(((lis != null) ? lis.asBinder() : null));
            // Unregistering uses code 9 while registering uses 10. The listener must be the same
            // binder that was registered for the remote side to match it.
            binder.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
