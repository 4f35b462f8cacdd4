/*
 * Carries one binder of the service registry through a Bundle, from the :service process to the
 * others (BundleCursor, ServiceRegistry.fetchServices).
 */
package com.zenralix.security.service.manager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class IBinderWrapper implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BinderWrapperCreator();

    IBinder binder;

    public IBinderWrapper() {
    }

    public IBinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }
}
