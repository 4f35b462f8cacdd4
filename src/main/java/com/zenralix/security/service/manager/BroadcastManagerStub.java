/*
 * Server side of RemoteBroadcastManager: onTransact reads each call in the form
 * BroadcastManagerProxy writes it.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Concrete subclasses supply the five bus methods; this class only unpacks binder calls into them
 * and packs their results.
 */
public abstract class BroadcastManagerStub extends Binder implements RemoteBroadcastManager {
    private static final String DESCRIPTOR = "com.zenralix.security.service.manager.ILocalBroadcastManager";

    public BroadcastManagerStub() {
        // Registering this object under the descriptor lets asInterface in the same process hand
        // back the object itself instead of a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static RemoteBroadcastManager asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof RemoteBroadcastManager) {
            return (RemoteBroadcastManager) iin;
        }
        return new BroadcastManagerProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * An intent is preceded by an int flag: nonzero means an intent follows, 0 stands for null.
     */
    private static Intent readIntent(Parcel data) {
        return data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1: {
                data.enforceInterface(DESCRIPTOR);
                IBinder binder = data.readStrongBinder();
                // The receiver's binder is read before the action string; a sticky intent found
                // for the action goes back as 1 followed by the intent, none as a lone 0.
                Intent result = this.registerReceiver(binder, data.readString());
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 2:
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                Intent intent = readIntent(data);
                // Codes 2 and 3 share one path since both take an intent and return a boolean sent
                // as 1 or 0; code 2 is an ordinary send, code 3 a sticky one.
                boolean result = code == 2 ? this.sendBroadcast(intent) : this.sendStickyBroadcast(intent);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 4:
                data.enforceInterface(DESCRIPTOR);
                // Removing a sticky intent returns nothing, so the reply carries only the
                // no-exception header.
                this.removeStickyBroadcast(readIntent(data));
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                this.unregisterReceiver(data.readStrongBinder());
                reply.writeNoException();
                return true;
        }
        // Any other code falls to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
