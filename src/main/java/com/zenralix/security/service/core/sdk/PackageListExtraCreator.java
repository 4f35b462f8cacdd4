/*
 * Recreates SDKMessage.PackageListExtra from a Parcel with createStringArray, so the writer must
 * have put a string array at that position; the Creator overrides only forward to the typed
 * helpers.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageListExtraCreator implements Parcelable.Creator {
   public SDKMessage.PackageListExtra readFromParcel(Parcel parcel) {
      return new SDKMessage.PackageListExtra(parcel.createStringArray());
   }

   public SDKMessage.PackageListExtra[] createArray(int size) {
      return new SDKMessage.PackageListExtra[size];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.createArray(size);
   }
}
