/*
 * Reads back what IPLongSparseArray.writeToParcel writes: an int count, then that many long keys,
 * each followed by its Parcelable value. The pairs go into a new map, and values are unmarshalled
 * with this class's class loader.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class IPLongSparseArrayCreator implements Parcelable.Creator {
    IPLongSparseArrayCreator() {
    }

    public IPLongSparseArray readLongSparseArray(Parcel source) {
        IPLongSparseArray m = new IPLongSparseArray();
        int size = source.readInt();
        for (int i = 0; i < size; i++) {
            // Left-to-right argument evaluation reads the long key before its value, as the writer
            // wrote them.
            m.put(source.readLong(), source.readParcelable(getClass().getClassLoader()));
        }
        return m;
    }

    public IPLongSparseArray[] newLongSparseArray(int size) {
        return new IPLongSparseArray[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readLongSparseArray(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newLongSparseArray(size);
    }
}
