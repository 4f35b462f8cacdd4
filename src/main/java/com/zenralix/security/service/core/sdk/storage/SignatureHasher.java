/*
 * Produces an MD5 fingerprint of an app's signing signatures as hexadecimal text, hashing all
 * signatures in array order into one digest.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureHasher {
   private static final char[] HEX_DIGITS;

   static {
      char[] digits = new char[16];
      digits[0] = 48;
      digits[1] = 49;
      digits[2] = 50;
      digits[3] = 51;
      digits[4] = 52;
      digits[5] = 53;
      digits[6] = 54;
      digits[7] = 55;
      digits[8] = 56;
      digits[9] = 57;
      digits[10] = 65;
      digits[11] = 66;
      digits[12] = 67;
      digits[13] = 68;
      digits[14] = 69;
      digits[15] = 70;
      HEX_DIGITS = digits;
   }

   public SignatureHasher() {
      super();
   }

   /**
    * Each byte becomes two table lookups, high nibble first, so the output is twice as long as the
    * input. Example: byte 0x3C looks up entry 3, then entry 12.
    */
   private static String toHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length * 2);
      int index;
      for(index = 0; index < bytes.length; ++index) {
         builder.append(SignatureHasher.HEX_DIGITS[(bytes[index] & 240) >>> 4]);
         builder.append(SignatureHasher.HEX_DIGITS[bytes[index] & 15]);
      }

      return builder.toString();
   }

   /**
    * A null array hashes no data and still returns the digest of empty input. If MD5 is
    * unavailable, the empty initial string is returned instead of an exception. Order matters: the
    * same signatures in a different order give a different hash.
    */
   public static String md5Signatures(Signature[] signatures) {
      String hash = "";
      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         if(signatures != null) {
            int count = signatures.length;
            int index = 0;
            while(index < count) {
               Signature signature = signatures[index];
               digest.update(signature.toByteArray());
               ++index;
            }
         }

         hash = SignatureHasher.toHex(digest.digest());
      }catch(Exception e) {
      }

      return hash;
   }
}
