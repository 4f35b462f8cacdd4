/*
 * Parcel creator that rebuilds an IPLinkedStringHashMap from an int count followed by that many
 * string-key and Parcelable-value pairs. Values are unmarshalled with this class's class loader,
 * and newArray allocates typed arrays.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

final class IPLinkedStringHashMapCreator implements Parcelable.Creator {
    IPLinkedStringHashMapCreator() {
    }

    public IPLinkedStringHashMap readMap(Parcel source) {
        IPLinkedStringHashMap m = new IPLinkedStringHashMap();
        int num = source.readInt();
        for (int i = 0; i < num; i++) {
            // Java evaluates arguments left to right, so each key string is read before its value,
            // matching the order the writer uses.
            m.put(source.readString(), source.readParcelable(getClass().getClassLoader()));
        }
        return m;
    }

    public IPLinkedStringHashMap[] newMapArray(int size) {
        return new IPLinkedStringHashMap[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readMap(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newMapArray(size);
    }
}
