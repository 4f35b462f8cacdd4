/*
 * Rebuilds an SDKMessage from a Parcel: two ints, a callback binder, a system-server binder, a
 * Parcelable payload and a string, read in that fixed order. Whatever writes an SDKMessage must
 * write the fields in the same order. The binders are turned back into interfaces through
 * BinderInterfaceFactory and SystemServerStub.asInterface.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.service.core.systemserver.BinderInterfaceFactory;
import com.zenralix.security.service.core.systemserver.SystemServerStub;

final class SDKMessageCreator implements Parcelable.Creator {
    public SDKMessage readMessage(Parcel source) {
        SDKMessage message = new SDKMessage();
        message.what = source.readInt();
        message.arg = source.readInt();
        message.callback = BinderInterfaceFactory.asInterface(source.readStrongBinder());
        message.systemServer = SystemServerStub.asInterface(source.readStrongBinder());
        // The payload is resolved with this class's class loader, so the payload's class must be
        // visible to that loader.
        message.data = source.readParcelable(this.getClass().getClassLoader());
        message.extra = source.readString();
        return message;
    }

    public SDKMessage[] newMessageArray(int size) {
        return new SDKMessage[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readMessage(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newMessageArray(size);
    }
}
