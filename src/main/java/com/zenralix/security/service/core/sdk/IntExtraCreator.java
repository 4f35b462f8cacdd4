/*
 * Rebuilds SDKMessage.IntExtra objects from a Parcel by reading one int each; the Object-returning
 * Creator methods only forward to the typed readFromParcel and createArray helpers.
 */
package com.zenralix.security.service.core.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class IntExtraCreator implements Parcelable.Creator {
   public SDKMessage.IntExtra readFromParcel(Parcel parcel) {
      return new SDKMessage.IntExtra(parcel.readInt());
   }

   public SDKMessage.IntExtra[] createArray(int size) {
      return new SDKMessage.IntExtra[size];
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
