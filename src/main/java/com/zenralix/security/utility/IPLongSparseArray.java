/*
 * Makes LongObjectMap parcelable. writeToParcel writes the entry count, then each long key
 * followed by its value as a Parcelable, in the order IPLongSparseArrayCreator reads them back.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class IPLongSparseArray extends LongObjectMap implements Parcelable {
    public static final Creator CREATOR = new IPLongSparseArrayCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            dest.writeLong(keyAt(i));
            dest.writeParcelable((Parcelable) valueAt(i), flags);
        }
    }
}
