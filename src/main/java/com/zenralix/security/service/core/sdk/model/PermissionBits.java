/*
 * Edits a PermissionPolicy through a builder while keeping the baseline it came from. Each
 * permission is a single-bit int whose bit position selects a two-bit level slot in the 64-bit
 * level word; a separate int holds flag bits. setLevel, addBit and setEnabled update the builder
 * and the tracking masks, reload makes the edited policy the new baseline, and reset drops all
 * edits.
 */
package com.zenralix.security.service.core.sdk.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.proto.PermissionPolicy;
import com.zenralix.security.service.core.proto.PermissionPolicyBuilder;

public class PermissionBits {
   private int overrideBits;
   private boolean modified;
   private PermissionPolicy baseline;
   private int maskBits;
   private int explicitBits;
   private PermissionPolicyBuilder bitStore;

   public PermissionBits(PermissionPolicy policy) {
      this.baseline = policy;
      this.bitStore = this.baseline.toBuilder();
   }

   public PermissionBits(byte[] data) throws InvalidProtocolBufferException {
      this(PermissionPolicy.parseFrom(data));
   }

   // Each permission bit owns a two-bit level slot in the packed value.
   private static int extractBits(long packed, int permission) {
      // Only the lowest set bit of permission counts. Example: permission 0x4 has 2 trailing
      // zeros, so its level sits in bits 4 and 5, and a packed value of 0x20 yields 2.
      int shift = Integer.numberOfTrailingZeros(permission);
      return ((int)(packed >> (shift * 2) & 3));
   }

   /**
    * Falls back to 3. When the policy is enabled, only permissions whose registry entry has a
    * non-zero mask get a level: the stored slot, or the mask when that slot is 0. When disabled, a
    * non-zero stored slot wins, then the registry's risk level.
    */
   public int getLevel(int permission) {
      int level = 3;
      if(this.bitStore.isEnabled()) {
         HipsPermission info = HipsPermission.getAllGroup().findItem(permission);
         if(info != null && info.getMask() != 0) {
            level = this.getStoredLevel(permission);
            if(level == 0) {
               level = info.getMask();
            }
         }
      }else {
         int stored = this.getStoredLevel(permission);
         if(stored != 0) {
            level = stored;
         }else {
            HipsPermission info = HipsPermission.getAllGroup().findItem(permission);
            if(info != null) {
               level = info.getRiskLevel();
            }
         }
      }

      return level;
   }

   public int getLevelOf(HipsPermission permission) {
      return this.getLevel(permission.getId());
   }

   public long getRawBits() {
      return this.bitStore.getLevelBits();
   }

   public void setEnabled(boolean enabled) {
      this.modified = enabled != this.baseline.isEnabled();
      this.bitStore.setEnabled(enabled);
   }

   public void setLevel(int permission, int level) {
      int shift = Integer.numberOfTrailingZeros(permission);
      // Clears the permission's two-bit slot and ORs in the level masked to two bits, so only its
      // low bits survive. Example: permission 0x2 with level 1 on a zero word gives 0x4.
      long bits = (~(3L << (shift * 2))) & this.bitStore.getLevelBits() | (((long)((level & 3))) << (shift * 2));
      // Permissions already passed to addBit are skipped; for all others overrideBits tracks
      // whether the level differs from the baseline, and writing the baseline level again clears
      // the bit.
      if((this.explicitBits & permission) == 0) {
         if(level == PermissionBits.extractBits(this.baseline.getLevelBits(), permission)) {
            this.overrideBits &= ~permission;
         }else {
            this.overrideBits |= permission;
         }
      }

      this.bitStore.setLevelBits(bits);
   }

   public int getStoredBits() {
      return this.bitStore.getFlagBits();
   }

   public int getStoredLevel(int permission) {
      return PermissionBits.extractBits(this.getRawBits(), permission);
   }

   public boolean hasBitOf(HipsPermission permission) {
      return this.hasStoredBit(permission.getId());
   }

   public boolean isAvailable() {
      return this.bitStore.isEnabled();
   }

   public boolean hasStoredBit(int permission) {
      return ((this.bitStore.getFlagBits() & permission) != 0);
   }

   public void reset() {
      this.modified = false;
      this.overrideBits = 0;
      this.maskBits = 0;
      this.explicitBits = 0;
      this.bitStore = this.baseline.toBuilder();
   }

   public void addBit(int permission) {
      // Marks the permission explicit and removes it from overrideBits and maskBits before setting
      // its flag in the builder, so later setLevel calls for it stop changing overrideBits.
      this.overrideBits = (~permission & this.overrideBits);
      this.explicitBits |= permission;
      this.maskBits = (~permission & this.maskBits);
      this.bitStore.setFlagBits((this.bitStore.getFlagBits() | permission));
   }

   public PermissionPolicy getBaseline() {
      return this.bitStore.build();
   }

   public byte[] toBytes() {
      return this.getBaseline().toByteArray();
   }

   public void reload() {
      // baseline has to be rebuilt first, because reset copies it back into bitStore.
      this.baseline = this.bitStore.build();
      this.reset();
   }

   public boolean isModified() {
      return this.modified;
   }

   public int getExplicitBits() {
      return this.explicitBits;
   }

   public int getMaskBits() {
      return this.maskBits;
   }

   public int getOverrideBits() {
      return this.overrideBits;
   }
}
