/*
 * Rebuilds AdwareBatchInfo objects from a Parcel so they can be passed through Android's
 * Parcelable mechanism.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Parcel;
import android.os.Parcelable;

final class AdwareBatchInfoCreator implements Parcelable.Creator<AdwareBatchInfo> {
    AdwareBatchInfoCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public AdwareBatchInfo createFromParcel(Parcel in) {
        // Reads must follow the exact order and types the object was written with; the boolean
        // travels as an int, where any nonzero value means true.
        return new AdwareBatchInfo(in.readString(), in.createByteArray(), in.readInt() != 0, in.createIntArray(), in.createIntArray(), in.createStringArray(), in.createStringArray());
    }

    @Override // android.os.Parcelable.Creator
    public AdwareBatchInfo[] newArray(int size) {
        return new AdwareBatchInfo[size];
    }
}
