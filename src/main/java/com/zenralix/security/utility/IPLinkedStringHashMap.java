/*
 * A LinkedHashMap of String keys and Parcelable values that parcels as a count, then each key
 * and value, as IPLinkedStringHashMapCreator reads them back.
 */
package com.zenralix.security.utility;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.LinkedHashMap;
import java.util.Map;

public class IPLinkedStringHashMap extends LinkedHashMap implements Parcelable {
    public static final Creator CREATOR = new IPLinkedStringHashMapCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (Object o : entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            dest.writeString((String) entry.getKey());
            dest.writeParcelable((Parcelable) entry.getValue(), flags);
        }
    }
}
