/*
 * Server side of CrossProcessPreference: reads each call as CrossProcessPreferenceProxy writes
 * it.
 */
package com.zenralix.security.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract class CrossProcessPreferenceStub extends Binder implements CrossProcessPreference {
    private static final String DESCRIPTOR = "com.zenralix.security.config.ICrossProcessPreference";

    CrossProcessPreferenceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    static CrossProcessPreference asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof CrossProcessPreference) {
            return (CrossProcessPreference) iin;
        }
        return new CrossProcessPreferenceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code < 1 || code > 10) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: {
                boolean result = this.putAll(data.readArrayList(getClass().getClassLoader()));
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 2:
                java.util.Map all = this.getAll();
                reply.writeNoException();
                reply.writeMap(all);
                break;
            case 3: {
                boolean result = this.getBoolean(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 4: {
                float result = this.getFloat(data.readString(), data.readFloat());
                reply.writeNoException();
                reply.writeFloat(result);
                break;
            }
            case 5: {
                int result = this.getInt(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 6: {
                long result = this.getLong(data.readString(), data.readLong());
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case 7: {
                String result = this.getString(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 8: {
                boolean result = this.contains(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 9:
                this.unregisterListener(PreferenceCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            default:
                this.registerListener(PreferenceCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
        }
        return true;
    }
}
