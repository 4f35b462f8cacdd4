package com.zenralix.security.service.sdkhelper;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.zenralix.security.service.SecurityService;
import java.util.function.Consumer;
import org.robolectric.Robolectric;

/** Another app's side of the binders: it binds SecurityService and calls by transaction code. */
final class BinderClient {
    private final IBinder binder;
    private final String descriptor;

    BinderClient(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /** Binds the service and asks it for one of its named binders. */
    static IBinder bind(String name) throws RemoteException {
        IBinder security = Robolectric.buildService(SecurityService.class).create().get().onBind(new Intent());
        return new BinderClient(security, "com.zenralix.security.service.ISecurityService")
                .call(2, data -> data.writeString(name)).readStrongBinder();
    }

    Parcel call(int code, Consumer<Parcel> arguments) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        arguments.accept(data);
        binder.transact(code, data, reply, 0);
        reply.readException();
        data.recycle();
        return reply;
    }
}
