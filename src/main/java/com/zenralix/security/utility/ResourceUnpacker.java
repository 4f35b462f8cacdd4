/*
 * Copies assets bundled with the application into private directories chosen by asset type, and
 * tracks whether each copy is current. The static entry points all lock on the class and go
 * through a lazily created singleton. Each instance operation also holds a FileLocker on a shared
 * lock file while it works. An asset's version is stored in shared preferences under its name. A
 * copy is current when the stored version matches the registry's and, checked once per process,
 * its bytes match the asset. obtain extracts stale copies, records the new version and sets file
 * modes for the ELF and JAR types.
 */
package com.zenralix.security.utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenralix.security.AssetRegistry;
import com.zenralix.security.AssetSpec;
import com.zenralix.security.AssetType;
import com.zenralix.security.LBEApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

public class ResourceUnpacker {
    /**
     * Created on first use from LBEApplication; stays null if construction throws, so later calls
     * try again.
     */
    private static ResourceUnpacker instance = null;
    private static int BUFFER_SIZE = 4096;
    private Context context;
    private File libDir;
    private File dbDir;
    private File filesDir;
    private File jarDir;
    private File lockFile;
    /**
     * Names whose on-disk copy was written or byte-compared during this process, letting
     * isUpToDate skip the comparison afterwards.
     */
    private HashSet verified;

    private ResourceUnpacker(Application application) {
        this.libDir = application.getDir("lib", Context.MODE_PRIVATE);
        this.jarDir = application.getDir("jar", Context.MODE_PRIVATE);
        // The databases directory is built as a sibling of the files directory and created here,
        // unlike the directories that come from getDir.
        this.dbDir = new File(application.getFilesDir().getParentFile(), "databases");
        this.dbDir.mkdirs();
        this.filesDir = application.getFilesDir();
        this.lockFile = application.getFileStreamPath("resunpacker.lock");
        this.context = application;
        this.verified = new HashSet();
    }

    private static ResourceUnpacker getInstance() {
        if (instance == null) {
            try {
                instance = new ResourceUnpacker(LBEApplication.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    private File resolveFile(AssetSpec assetSpec) {
        // Maps each asset type to its directory; any other type gives null.
        switch (assetSpec.type) {
            case ELF:
                return new File(this.libDir, assetSpec.name);
            case JAR:
                return new File(this.jarDir, assetSpec.name);
            case DATABASE:
                return new File(this.dbDir, assetSpec.name);
            case RAW:
                return new File(this.filesDir, assetSpec.name);
            default:
                return null;
        }
    }

    private File obtain(AssetType assetType, String name) {
        FileLocker fileLocker = new FileLocker(this.lockFile, true);
        try {
            AssetSpec assetSpec = findAsset(assetType, name);
            if (assetSpec == null) {
                return null;
            } else if (isUpToDate(assetSpec)) {
                return resolveFile(assetSpec);
            } else {
                // extract returns null when copying throws, so a non-null result is a complete copy.
                File extracted = extract(assetSpec);
                if (extracted != null) {
                    // The version is stored only after extraction, so a run that stops earlier is
                    // seen as stale next time.
                    storeVersion(assetSpec);
                    if (assetType == AssetType.ELF) {
                        applyFileMode(extracted);
                    } else if (assetType == AssetType.JAR) {
                        applyFileModeAfterCopy(extracted);
                    }
                }
                return extracted;
            }
        } finally {
            fileLocker.release();
        }
    }

    public static synchronized String readAssetText(String name) {
        return getInstance().readAssetString(AssetType.JSON, name);
    }

    private void applyFileMode(File file) {
        FilePermissions.setPermissions(file, 509);
    }

    private static boolean streamsEqual(InputStream first, InputStream second) throws IOException {
        BufferedInputStream bufferedFirst = first instanceof BufferedInputStream ? (BufferedInputStream) first : new BufferedInputStream(first);
        BufferedInputStream bufferedSecond = second instanceof BufferedInputStream ? (BufferedInputStream) second : new BufferedInputStream(second);
        int read = bufferedFirst.read();
        // Compares byte by byte; returns true only when both streams end at the same length with
        // equal bytes.
        while (-1 != read) {
            if (read != bufferedSecond.read()) {
                return false;
            }
            read = bufferedFirst.read();
        }
        return bufferedSecond.read() == -1;
    }

    private SharedPreferences prefs() {
        return this.context.getSharedPreferences("ResUnpacker", Context.MODE_MULTI_PROCESS);
    }

    private File extract(AssetSpec assetSpec) {
        File file = resolveFile(assetSpec);
        // The old copy is deleted before a fresh one is written.
        file.delete();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             InputStream input = this.context.getAssets().open(assetSpec.name)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = input.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
            fileOutputStream.flush();
            // A freshly written copy counts as verified, so isUpToDate will not compare it again
            // in this process.
            this.verified.add(assetSpec.name);
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private String readAssetString(AssetType assetType, String name) {
        String result = null;
        FileLocker fileLocker = new FileLocker(this.lockFile, true);
        try {
            // The asset is read straight from the package, and only when the registry lists it
            // under this type; no file is extracted.
            if (findAsset(assetType, name) != null) {
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.context.getAssets().open(name), "UTF-8"))) {
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // readLine drops line terminators, so the lines are joined with no
                        // separator.
                        stringBuffer.append(readLine);
                    }
                    result = stringBuffer.toString();
                } catch (Exception e) {
                }
            }
            return result;
        } finally {
            fileLocker.release();
        }
    }

    private void applyFileModeAfterCopy(File file) {
        FilePermissions.setPermissions(file, 509);
    }

    public static synchronized boolean isJsonUpToDate(String name) {
        return getInstance().isVersionCurrent(AssetType.JSON, name);
    }

    private void storeVersion(AssetSpec assetSpec) {
        prefs().edit().putInt(assetSpec.name, assetSpec.version).commit();
    }

    private boolean isVersionCurrent(AssetType assetType, String name) {
        // Unknown names, or names registered under another type, count as current.
        boolean current = true;
        FileLocker fileLocker = new FileLocker(this.lockFile, true);
        try {
            AssetSpec assetSpec = findAsset(assetType, name);
            if (assetSpec != null) {
                // -1 is the default when no version was ever stored, so a first check reports stale
                // unless the registry version is also -1.
                if (prefs().getInt(assetSpec.name, -1) != assetSpec.version) {
                    current = false;
                }
            }
            return current;
        } finally {
            fileLocker.release();
        }
    }

    public static synchronized boolean isRawUpToDate(String name) {
        return getInstance().isVersionCurrent(AssetType.RAW, name);
    }

    public static synchronized int getVersion(String name) {
        int version = 0;
        AssetSpec assetSpec = getInstance().findAsset(AssetType.ANY, name);
        if (assetSpec != null) {
            // 0 when the name is not registered.
            version = assetSpec.version;
        }
        return version;
    }

    private AssetSpec findAsset(AssetType assetType, String name) {
        AssetSpec assetSpec = (AssetSpec) AssetRegistry.registry.get(name);
        // ANY matches every type; otherwise a spec of a different type is treated as absent.
        if (!(assetSpec == null || (assetType == AssetType.ANY || assetType == assetSpec.type))) {
            assetSpec = null;
        }
        return assetSpec;
    }

    private boolean isUpToDate(AssetSpec assetSpec) {
        // Cheap checks come first: the stored version, then file existence, then the cached
        // verification, and only then a full byte comparison.
        if (prefs().getInt(assetSpec.name, -1) != assetSpec.version) {
            return false;
        }
        File file = resolveFile(assetSpec);
        if (file == null || !file.exists()) {
            return false;
        }
        if (this.verified.contains(assetSpec.name)) {
            return true;
        }
        try (InputStream asset = this.context.getAssets().open(assetSpec.name);
             InputStream copy = new FileInputStream(file)) {
            if (!streamsEqual(asset, copy)) {
                return false;
            }
            this.verified.add(assetSpec.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static synchronized File getRawFile(String name) {
        return getInstance().obtain(AssetType.RAW, name);
    }
}
