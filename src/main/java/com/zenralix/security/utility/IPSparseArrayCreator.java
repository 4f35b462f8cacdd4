/*
 * Rebuilds an IPSparseArray by letting Parcel.readSparseArray decode a platform SparseArray with
 * this class's loader. It then copies each int key and value into a new IPSparseArray, and
 * newArray supplies typed arrays.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

final class IPSparseArrayCreator implements Parcelable.Creator {
    IPSparseArrayCreator() {
    }

    public IPSparseArray readSparseArray(Parcel source) {
        SparseArray arr = source.readSparseArray(getClass().getClassLoader());
        IPSparseArray m = new IPSparseArray();
        // keyAt and valueAt walk the entries by index in ascending key order; an empty decoded
        // array yields an empty map.
        for (int i = 0; i < arr.size(); i++) {
            m.put(arr.keyAt(i), arr.valueAt(i));
        }
        return m;
    }

    public IPSparseArray[] newSparseArray(int size) {
        return new IPSparseArray[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readSparseArray(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSparseArray(size);
    }
}
