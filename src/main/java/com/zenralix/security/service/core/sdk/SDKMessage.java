/*
 * A message from the hook session to the app: what happened (what, arg), the hook's callback
 * and system server, and a payload (IntExtra, PackageExtra or PackageListExtra).
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.systemserver.SystemServer;

/**
 * The fields are public and mutable. writeToParcel writes them in a fixed order: what, arg,
 * callback binder, systemServer binder, data, then extra. Reading must follow that order.
 */
public class SDKMessage implements Parcelable {
    /** The hook is attached; systemServer answers for it. */
    public static final int MSG_ATTACHED = 1;
    /** The stored policy of the package in data changed. */
    public static final int MSG_PACKAGE_CHANGED = 2;
    /** The hook is detached. */
    public static final int MSG_DETACHED = 3;

    public static final Parcelable.Creator CREATOR = new SDKMessageCreator();

    public int what;
    public int arg;
    public Callback callback;
    public SystemServer systemServer;
    public Parcelable data;
    public String extra;

    public SDKMessage() {
    }

    /**
     * arg, callback and extra stay at 0 or null.
     */
    public SDKMessage(int what, SystemServer systemServer, Parcelable data) {
        this.what = what;
        this.systemServer = systemServer;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeInt(arg);
        // The callback crosses the parcel as its binder reference, and a null callback writes a
        // null binder.
        dest.writeStrongBinder(callback == null ? null : callback.asBinder());
        dest.writeStrongBinder(systemServer == null ? null : systemServer.asBinder());
        // writeParcelable records the payload's class name before its contents, so a reader can
        // find the matching CREATOR. A null payload is written as null.
        dest.writeParcelable(data, flags);
        dest.writeString(extra);
    }

    /**
     * Wraps a single int, which is written as one int.
     */
    public static class IntExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new IntExtraCreator();
        public final int value;

        public IntExtra(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(value);
        }
    }

    public static class PackageExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PackageExtraCreator();
        /**
         * The package name is written with writeString, which also accepts null.
         */
        public final String packageName;

        public PackageExtra(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageName);
        }
    }

    public static class PackageListExtra implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PackageListExtraCreator();
        public final String[] packageNames;

        /**
         * The array reference is stored as passed, not copied.
         */
        public PackageListExtra(String[] packageNames) {
            this.packageNames = packageNames;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeStringArray writes the length and then each string. A null array is written as
            // length -1.
            dest.writeStringArray(packageNames);
        }
    }
}
