/*
 * Makes sure the files packed in the hips.jar asset are extracted, unchanged, into the app's
 * private hips directory. ensureInstalled first runs verifyInstalled, which recomputes a CRC32 for
 * every file named in the hips preferences and compares it with the stored value. On a mismatch or
 * a missing version marker it calls installFromAssets, which extracts the jar through
 * extractEntries and records each file's CRC plus the hipsversion marker. The preferences file
 * therefore also serves as the install manifest and must hold nothing but file names and
 * hipsversion.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.zenralix.security.utility.FilePermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.CRC32;

public class HipsJarInstaller {
   private static final String[] PROTECTED_PREFIXES;
   private Context context;
   private SharedPreferences prefs;
   private File installDir;

   static {
      PROTECTED_PREFIXES = new String[] {
         "com.zenralix.security",
         "com.zenralix.security.su",
         "com.zenralix.security.miui",
         "com.zenralix.security.shuame",
         "com.zenralix.security.lite"
      };
   }

   public HipsJarInstaller(Context context) {
      super();
      this.context = context;
      // The directory and the preferences are both named hips and are private to the app; getDir
      // creates the directory if it doesn't exist.
      this.installDir = this.context.getDir("hips", Context.MODE_PRIVATE);
      this.prefs = this.context.getSharedPreferences("hips", Context.MODE_PRIVATE);
   }

   // Extracts every non-META-INF entry into the install dir and records its CRC32.
   private void extractEntries(JarInputStream jarStream, HashMap crcByFile) throws IOException {
      crcByFile.clear();
      // A jar with no manifest is refused before anything is written; crcByFile is cleared first
      // so it lists only files from this run.
      if(jarStream.getManifest() == null) {
         throw new SecurityException("The JAR is not signed");
      }else {
         while(true) {
            JarEntry entry = jarStream.getNextJarEntry();
            if(entry == null) {
               break;
            }

            if(entry.isDirectory()) {
               continue;
            }

            if(entry.getName().startsWith("META-INF")) {
               continue;
            }

            File file = new File(this.installDir, entry.getName());
            file.delete();
            CRC32 crc = new CRC32();
            // The stream is closed whether the copy ends or throws.
            try (FileOutputStream output = new FileOutputStream(file)) {
               // The file is registered with CRC 0 before copying, so if the copy throws, the
               // caller's cleanup still finds and deletes this partial file.
               crcByFile.put(file, Long.valueOf(0));
               byte[] buffer = new byte[8192];
               int read;
               // Copies in 8 KB chunks and feeds the same bytes to the CRC, so the stored checksum
               // matches exactly what was written to disk.
               while(true) {
                  read = jarStream.read(buffer);
                  if(read == -1) {
                     break;
                  }

                  output.write(buffer, 0, read);
                  crc.update(buffer, 0, read);
               }
            }
            crcByFile.put(file, Long.valueOf(crc.getValue()));
            FilePermissions.setPermissions(file, 509);
         }
      }
   }

   /**
    * Returns false if the asset can't be opened or extraction fails. On an extraction failure,
    * every file already started is deleted and its CRC and the version marker are removed, so the
    * next verifyInstalled fails and a reinstall is tried.
    */
   private boolean installFromAssets() {
      boolean installed = false;
      try {
         AssetManager assets = this.context.getAssets();
         JarInputStream jarStream = new JarInputStream(assets.open("hips.jar"), true);
         HashMap crcByFile = new HashMap();
         try (jarStream) {
            this.extractEntries(jarStream, crcByFile);
         }catch(Exception e) {
            SharedPreferences.Editor editor = this.prefs.edit();
            Iterator files = crcByFile.keySet().iterator();
            while(files.hasNext()) {
               File file = (File)files.next();
               file.delete();
               editor.remove(file.getName());
            }

            editor.remove("hipsversion");
            editor.commit();
            return false;
         }

         SharedPreferences.Editor editor = this.prefs.edit();
         Iterator entries = crcByFile.entrySet().iterator();
         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            editor.putLong(((File)entry.getKey()).getName(), ((Long)entry.getValue()).longValue());
         }

         // The version marker goes into the same commit as the CRCs, so a partly recorded install
         // is never taken as current.
         editor.putInt("hipsversion", 82);
         editor.commit();
         installed = true;
      }catch(Exception e) {
      }

      return installed;
   }

   /**
    * Returns false when the marker is missing or differs from the value the installer writes, when
    * any listed file is missing or unreadable, or when its CRC differs; every file that passes has
    * its permissions reapplied. Example: if the marker matches but one extracted file was edited,
    * its CRC no longer equals the stored long and the check fails.
    */
   private boolean verifyInstalled() {
      byte[] buffer = new byte[8192];
      boolean valid = false;
      if(this.prefs.contains("hipsversion")) {
         if(this.prefs.getInt("hipsversion", 0) == 82) {
            Iterator names = this.prefs.getAll().keySet().iterator();
            while(names.hasNext()) {
               String name = ((String)names.next());
               // The version entry is not an extracted file.
               if("hipsversion".equals(name)) {
                  continue;
               }

               try {
                  File file = new File(this.installDir, name);
                  FileInputStream input = new FileInputStream(file);
                  CRC32 crc = new CRC32();
                  int read;
                  while(true) {
                     read = input.read(buffer);
                     if(read == -1) {
                        break;
                     }

                     crc.update(buffer, 0, read);
                  }

                  input.close();
                  // Any non-long entry in the preferences makes getLong throw, and the catch below
                  // turns that into a failed check.
                  if(this.prefs.getLong(name, 0) != crc.getValue()) {
                     return false;
                  }

                  FilePermissions.setPermissions(file, 509);
               }catch(Exception e) {
                  return false;
               }
            }

            return true;
         }

         return valid;
      }

      return valid;
   }

   public File getInstallDir() {
      return this.installDir;
   }

   /**
    * Verification always runs first, so a valid install is left alone; otherwise the result of
    * reinstalling is returned.
    */
   public boolean ensureInstalled() {
      if(!this.verifyInstalled()) {
         return this.installFromAssets();
      }
      return true;
   }
}
