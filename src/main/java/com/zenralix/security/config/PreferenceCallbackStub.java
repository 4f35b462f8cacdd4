/*
 * Server side of PreferenceCallback: reads onChanged as SharedPreferenceChangeListenerProxy
 * writes it.
 */
package com.zenralix.security.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract class PreferenceCallbackStub extends Binder implements PreferenceCallback {
    private static final String DESCRIPTOR = "com.zenralix.security.config.ISharedPreferenceChangeListener";

    PreferenceCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    static PreferenceCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof PreferenceCallback) {
            return (PreferenceCallback) iin;
        }
        return new SharedPreferenceChangeListenerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                data.enforceInterface(DESCRIPTOR);
                this.onChanged(data.readString());
                reply.writeNoException();
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
