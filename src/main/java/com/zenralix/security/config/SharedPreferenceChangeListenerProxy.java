/*
 * Client proxy for a change listener that lives in another process. onChanged sends the changed
 * name with code 1 under the listener token and blocks until the reply comes back, rethrowing any
 * remote exception. asBinder returns the wrapped binder, which is what CrossProcessPreferenceProxy
 * writes when it registers this listener.
 */
package com.zenralix.security.config;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class SharedPreferenceChangeListenerProxy implements PreferenceCallback {
    private IBinder binder;

    SharedPreferenceChangeListenerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onChanged(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenralix.security.config.ISharedPreferenceChangeListener");
            data.writeString(name);
            binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
