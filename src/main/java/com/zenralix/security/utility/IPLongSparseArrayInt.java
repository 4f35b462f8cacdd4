/*
 * LongObjectMap of Integer values that parcels as a count, then each long key and int value,
 * in the order IPLongSparseArrayIntCreator reads them back.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class IPLongSparseArrayInt extends LongObjectMap implements Parcelable {
    public static final Creator CREATOR = new IPLongSparseArrayIntCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            dest.writeLong(keyAt(i));
            dest.writeInt((Integer) valueAt(i));
        }
    }
}
