/*
 * Server side of the IPermissionRequest Binder interface, which PermissionRequestImpl implements.
 * Codes 1 to 4 return the label, uid, package name and title, and code 5 delivers an int result
 * back to the object. Each case checks the interface token, calls the abstract method and writes a
 * no-exception marker before any result.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PermissionRequestStub extends Binder implements PermissionRequest {
    public PermissionRequestStub() {
        // Attaching itself under the descriptor lets queryLocalInterface return this object for
        // in-process callers, so they skip parceling.
        this.attachInterface(this, "com.zenralix.security.service.core.sdk.IPermissionRequest");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenralix.security.service.core.sdk.IPermissionRequest");
                return true;
            }
            case 1: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.IPermissionRequest");
                String _result = this.getLabel();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 2: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.IPermissionRequest");
                int _result = this.getUid();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 3: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.IPermissionRequest");
                String _result = this.getPackageName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 4: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.IPermissionRequest");
                String _result = this.getTitle();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case 5: {
                data.enforceInterface("com.zenralix.security.service.core.sdk.IPermissionRequest");
                int _arg0;
                _arg0 = data.readInt();
                // Code 5 is the only incoming call that carries an argument. It hands the decision
                // to onResult, which in PermissionRequestImpl also wakes any waiting thread.
                this.onResult(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Codes outside 1 to 5 go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
