/*
 * Parcel creator for SDKMessage.PackageExtra that reads one string per object; the generic
 * createFromParcel and newArray overrides forward to the typed readFromParcel and createArray
 * helpers.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageExtraCreator implements Parcelable.Creator {
   public SDKMessage.PackageExtra readFromParcel(Parcel parcel) {
      return new SDKMessage.PackageExtra(parcel.readString());
   }

   public SDKMessage.PackageExtra[] createArray(int size) {
      return new SDKMessage.PackageExtra[size];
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
