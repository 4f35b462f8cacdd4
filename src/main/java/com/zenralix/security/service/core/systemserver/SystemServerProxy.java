/*
 * Client side of the ISystemServer interface: each method writes the interface token and its
 * arguments into a pooled Parcel, sends it over the held IBinder with the fixed transaction code
 * that SystemServerStub's cases expect, and reads the reply. Every call is synchronous (flags 0)
 * and rethrows any exception the remote side recorded. Both parcels are recycled in a finally
 * block whether or not the call failed. Returned service binders are wrapped through the matching
 * factory, so callers work with typed interfaces rather than raw binders.
 */
package com.zenralix.security.service.core.systemserver;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.services.AccessService;
import com.zenralix.security.service.core.services.AccessServiceFactory;
import com.zenralix.security.service.core.services.PackageService;
import com.zenralix.security.service.core.services.PackageServiceFactory;
import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.core.services.PolicyServiceFactory;

class SystemServerProxy implements SystemServer {
    /**
     * The remote binder that every call goes through; asBinder hands this same object back.
     */
    private IBinder remote;

    SystemServerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int getVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            // Code 1 must match the stub's getVersion case. Flag 0 makes the call block until the
            // reply is filled.
            remote.transact(1, _data, _reply, 0);
            // readException comes before reading the result because the stub writes the
            // no-exception marker first. If the remote recorded an exception it is rethrown here,
            // and _result is never read.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int getStatus(String taskId, int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            // taskId comes before type, the same order in which the stub reads them back with
            // readString and readInt.
            _data.writeString(taskId);
            _data.writeInt(type);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public AccessService getAccessService() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        AccessService _result;
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // A null binder in the reply, meaning the server had no service, is passed to the
            // factory rather than checked here.
            _result = AccessServiceFactory.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public PolicyService getPolicyService() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        PolicyService _result;
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
            _result = PolicyServiceFactory.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void registerCallback(Callback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            // A null callback is sent as a null binder, so the stub's CallbackFactory receives
            // null instead of the call failing on asBinder.
            _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
            remote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregisterCallback(Callback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
            remote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public PackageService getPackageService() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        PackageService _result;
        try {
            _data.writeInterfaceToken("com.zenralix.security.service.core.loader2.internal.ISystemServer");
            // Code 5, not 6, because the stub maps 5 to getPackageService regardless of the order
            // of methods in this class.
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            _result = PackageServiceFactory.asInterface(_reply.readStrongBinder());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
