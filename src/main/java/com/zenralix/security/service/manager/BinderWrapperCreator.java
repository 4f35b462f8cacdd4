/*
 * Rebuilds an IBinderWrapper from a Parcel by reading back a single strong binder, so wrappers
 * stored in a Bundle can cross into another process.
 */
package com.zenralix.security.service.manager;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderWrapperCreator implements Parcelable.Creator {
    @Override
    public IBinderWrapper createFromParcel(Parcel in) {
        IBinderWrapper wrapper = new IBinderWrapper();
        wrapper.binder = in.readStrongBinder();
        return wrapper;
    }

    @Override
    public IBinderWrapper[] newArray(int size) {
        return new IBinderWrapper[size];
    }
}
