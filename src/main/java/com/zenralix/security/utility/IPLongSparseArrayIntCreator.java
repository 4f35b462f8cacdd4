/*
 * Rebuilds an IPLongSparseArrayInt from a parcel holding an int count followed by that many
 * long-key and int-value pairs. Each value is boxed before put, and newArray supplies typed
 * arrays.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class IPLongSparseArrayIntCreator implements Parcelable.Creator {
    IPLongSparseArrayIntCreator() {
    }

    public IPLongSparseArrayInt readLongIntArray(Parcel source) {
        int size = source.readInt();
        IPLongSparseArrayInt m = new IPLongSparseArrayInt();
        for (int i = 0; i < size; i++) {
            // Arguments are evaluated left to right, so the long key is read before its int value;
            // a count of 0 yields an empty map.
            m.put(source.readLong(), Integer.valueOf(source.readInt()));
        }
        return m;
    }

    public IPLongSparseArrayInt[] newLongIntArray(int size) {
        return new IPLongSparseArrayInt[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readLongIntArray(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newLongIntArray(size);
    }
}
