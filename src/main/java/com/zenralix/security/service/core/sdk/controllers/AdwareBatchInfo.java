/*
 * One package's adware scan result in a batch: the AdwarePolicy bytes, whether the config
 * changed, and the permission types and names that came and went.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * writeToParcel writes the seven fields in the order they are declared, so any reader must read
 * them in that order.
 */
public class AdwareBatchInfo implements Parcelable {
    public static final Parcelable.Creator<AdwareBatchInfo> CREATOR = new AdwareBatchInfoCreator();

    String packageName;
    byte[] data;
    boolean configChanged;
    int[] addedTypes;
    int[] removedTypes;
    String[] addedNames;
    String[] removedNames;

    /**
     * All arrays are stored by reference, so changing one after construction changes what is
     * parcelled.
     */
    public AdwareBatchInfo(String packageName, byte[] data, boolean configChanged, int[] addedTypes, int[] removedTypes, String[] addedNames, String[] removedNames) {
        this.packageName = packageName;
        this.data = data;
        this.configChanged = configChanged;
        this.addedTypes = addedTypes;
        this.removedTypes = removedTypes;
        this.addedNames = addedNames;
        this.removedNames = removedNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        // writeByteArray writes the length and then the bytes. A null array is written as length
        // -1.
        dest.writeByteArray(data);
        // The boolean is written as an int: 1 for true, 0 for false.
        dest.writeInt(configChanged ? 1 : 0);
        dest.writeIntArray(addedTypes);
        dest.writeIntArray(removedTypes);
        dest.writeStringArray(addedNames);
        dest.writeStringArray(removedNames);
    }
}
