/*
 * Server side of the ISystemServer Binder interface: onTransact unpacks each incoming transaction
 * code, checks the interface token, calls the matching abstract SystemServer method and writes a
 * no-exception marker followed by any result. asInterface turns a raw IBinder into a SystemServer.
 * It uses a local object when queryLocalInterface finds one and otherwise wraps the binder in
 * SystemServerProxy, whose transaction codes 1 to 7 must stay in step with the cases here. Service
 * results go back as binders, and incoming callback binders become Callback objects through
 * CallbackFactory.
 */
package com.zenralix.security.service.core.systemserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.common.CallbackFactory;
import com.zenralix.security.service.core.services.AccessService;
import com.zenralix.security.service.core.services.PackageService;
import com.zenralix.security.service.core.services.PolicyService;

public abstract class SystemServerStub extends Binder implements SystemServer {
    /**
     * Returns null for a null binder. The instanceof check keeps a local object of another type
     * from being cast, so such a binder is wrapped in a proxy instead.
     */
    public static SystemServer asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface iin = binder
                .queryLocalInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
        if (iin != null && iin instanceof SystemServer) {
            return (SystemServer) iin;
        }
        return new SystemServerProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Each case reads its arguments in the same order the proxy wrote them; a mismatch would
        // shift every following read.
        switch (code) {
            // Answers the framework's interface-descriptor query with the same descriptor string
            // the proxy writes as its token.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                return true;
            }
            case 1: {
                // enforceInterface reads the token first and throws if it differs, so calls tagged
                // for another interface never reach getVersion.
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                int _result = this.getVersion();
                // The no-exception marker must come before the result because the proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 2: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                String _arg0;
                _arg0 = data.readString();
                int _arg1;
                _arg1 = data.readInt();
                int _result = this.getStatus(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 3: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                AccessService _result = this.getAccessService();
                reply.writeNoException();
                // A null service is sent as a null binder, which the proxy's factory turns back
                // into a null result.
                reply.writeStrongBinder((((_result != null)) ? (_result.asBinder())
                        : (null)));
                return true;
            }
            case 4: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                PolicyService _result = this.getPolicyService();
                reply.writeNoException();
                reply.writeStrongBinder((((_result != null)) ? (_result
                        .asBinder()) : (null)));
                return true;
            }
            case 5: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                PackageService _result = this.getPackageService();
                reply.writeNoException();
                reply.writeStrongBinder((((_result != null)) ? (_result
                        .asBinder()) : (null)));
                return true;
            }
            case 6: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                Callback _arg0;
                // The caller's binder is wrapped through CallbackFactory so that register and
                // unregister receive Callback objects, or null if the binder was null.
                _arg0 = CallbackFactory.asInterface(data
                        .readStrongBinder());
                this.registerCallback(_arg0);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.zenralix.security.service.core.loader2.internal.ISystemServer");
                Callback _arg0;
                _arg0 = CallbackFactory.asInterface(data
                        .readStrongBinder());
                this.unregisterCallback(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Codes other than the ones above fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
