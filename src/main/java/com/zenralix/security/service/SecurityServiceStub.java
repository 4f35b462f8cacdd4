/*
 * Server-side dispatch for ISecurityService. Incoming transactions are decoded by code, checked
 * against the interface token, and forwarded to the abstract addService and getService that
 * subclasses implement. Code 1 reads a name and a binder; code 2 reads a name and writes back the
 * binder found.
 */
package com.zenralix.security.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SecurityServiceStub extends Binder implements ISecurityService {

    public SecurityServiceStub() {
        // attachInterface lets queryLocalInterface return this object to callers in the same
        // process, so their calls skip parceling.
        this.attachInterface(this, "com.zenralix.security.service.ISecurityService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data,
                              Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers descriptor queries, which a caller can use to check what interface this
            // binder implements.
            case android.os.IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.zenralix.security.service.ISecurityService");
                return true;
            case 1: {
                // enforceInterface throws SecurityException when the caller's token differs, so a
                // mismatched call never reaches addService.
                data.enforceInterface("com.zenralix.security.service.ISecurityService");
                String name = data.readString();
                IBinder service = data.readStrongBinder();
                addService(name, service);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.zenralix.security.service.ISecurityService");
                String name = data.readString();
                IBinder res = getService(name);
                // The no-exception header must come before the result, because the caller's
                // readException consumes it first.
                reply.writeNoException();
                reply.writeStrongBinder(res);
                return true;
            }
            default:
                // Unknown codes go to Binder's default handling, which answers system codes and
                // returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }

}
