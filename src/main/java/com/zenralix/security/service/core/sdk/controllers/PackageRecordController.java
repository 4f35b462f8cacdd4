/*
 * Keeps per-package policy records in three keyed byte stores under the data directory, named
 * permission, notification and adware, and in an app_record table in a SQLite database. It also
 * keeps a signature list cached from a file in that directory. Query methods read those stores.
 * The report methods write incoming bytes, stamp the package's row and then notify the SDKListener
 * and the optional CommandRunner. Permission policies are built from the HIPS permission set, the
 * package's declared or granted Android permissions and any matching signature-list entry. The
 * signature list is loaded lazily into a field that findSignatureEntry reads without loading, so
 * code that needs matches must call loadSignatures first.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.PermissionGroup;
import com.zenralix.security.service.core.proto.AdwarePolicy;
import com.zenralix.security.service.core.proto.AdwarePolicyBuilder;
import com.zenralix.security.service.core.proto.AdwareStatus;
import com.zenralix.security.service.core.proto.NotificationAction;
import com.zenralix.security.service.core.proto.NotificationPolicy;
import com.zenralix.security.service.core.proto.NotificationPolicyBuilder;
import com.zenralix.security.service.core.proto.PackageSettings;
import com.zenralix.security.service.core.proto.PermissionPolicy;
import com.zenralix.security.service.core.proto.PermissionPolicyBuilder;
import com.zenralix.security.service.core.proto.SignatureList;
import com.zenralix.security.service.core.proto.SignatureListBuilder;
import com.zenralix.security.service.core.sdk.model.AppRecord;
import com.zenralix.security.service.core.sdk.model.ItemStateStore;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.core.sdk.model.PolicyState;
import com.zenralix.security.service.core.sdk.storage.AppIdentity;
import com.zenralix.security.service.core.sdk.storage.ConfigDbHelper;
import com.zenralix.security.service.core.sdk.storage.ContextResolver;
import com.zenralix.security.service.core.sdk.storage.PackageStorageConfig;
import com.zenralix.security.service.core.sdk.storage.SignatureHasher;
import com.zenralix.security.service.core.sdk.c.CommandRunner;
import com.zenralix.security.service.core.sdk.SDKListener;
import com.zenralix.security.utility.FileLocker;
import com.zenralix.security.utility.FileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackageRecordController extends AppControllerStub {
    /**
     * Passed the freshly read signature list by loadSignatures, and its result replaces that list,
     * so it may transform it or return null.
     */
    private ContextResolver signatureVerifier;
    private File signatureFile;
    /**
     * Cached signature list. It stays null until loadSignatures gets a non-null result, and
     * findSignatureEntry finds nothing while it is null.
     */
    private SignatureList signatures;
    private PackageStorageConfig storageConfig;
    private ConfigDbHelper dbHelper;
    private Context context;
    private String dataDir;
    private SQLiteDatabase database;
    /**
     * Optional hook, set through setObserver. Every use checks it for null, and it is run once per
     * package on each report or refresh that changes something.
     */
    private CommandRunner observer;
    /**
     * Receives package updates. Unlike observer, it is never checked for null, so it must be
     * supplied.
     */
    private SDKListener callback;

    public PackageRecordController(Context paramContext, String paramString, ContextResolver paramContextResolver, PackageStorageConfig paramPackageStorageConfig, SDKListener paramSDKListener) {
        this.context = paramContext;
        this.dataDir = paramString;
        this.signatureVerifier = paramContextResolver;
        this.signatureFile = new File(paramString, "signature");
        this.storageConfig = paramPackageStorageConfig;
        this.dbHelper = new ConfigDbHelper(this.context, this.dataDir, this.storageConfig);
        // The database is opened once here and reused by every record method, so construction
        // fails if it cannot be opened.
        this.database = this.dbHelper.getWritableDatabase();
        this.callback = paramSDKListener;
    }

    /**
     * Loads the stored permission policy, rebuilds it through buildPermissionPolicy and writes the
     * result back, so the stored copy always matches what is returned. If the stored bytes are
     * missing or unreadable, the exception is swallowed and the policy is built from scratch. The
     * signature list is loaded first, so a matching entry applies. paramBoolean chooses uid
     * permission checks (true) or the declared permission list (false).
     */
    private final PermissionPolicy refreshPermissionPolicy(PackageInfo paramPackageInfo, boolean paramBoolean) {
        PermissionPolicy localPermissionPolicy1 = null;
        try {
            localPermissionPolicy1 = PermissionPolicy.parseFrom(loadPermissionBytes(paramPackageInfo.packageName));
        } catch (Exception localException) {
        }
        loadSignatures();
        PermissionPolicy localPermissionPolicy2 = buildPermissionPolicy(paramPackageInfo, localPermissionPolicy1, findSignatureEntry(paramPackageInfo), paramBoolean).build();
        savePermissionBytes(paramPackageInfo.packageName, localPermissionPolicy2.toByteArray());
        return localPermissionPolicy2;
    }

    /**
     * Merges the stored policy into a new builder and only ever adds to it. System flag, bits and
     * raw bits are filled in only when absent, and bits already set are never cleared. A HIPS
     * permission counts as present when any one of its Android permissions is granted to the app's
     * uid (paramBoolean true) or declared by the package (false).
     */
    private final PermissionPolicyBuilder buildPermissionPolicy(PackageInfo paramPackageInfo, PermissionPolicy paramPermissionPolicy, PackageSettings paramPackageSettings, boolean paramBoolean) {
        PermissionPolicyBuilder localPermissionPolicyBuilder = PermissionPolicy.newBuilder();
        if (paramPermissionPolicy != null)
            localPermissionPolicyBuilder.mergeFrom(paramPermissionPolicy);
        // The system flag is decided only once, so a stored value always wins. It becomes true
        // when bit 0x1 of applicationInfo.flags is set or the matching entry's mode is exactly
        // Integer.MAX_VALUE.
        if (!localPermissionPolicyBuilder.hasEnabled()) {
            if (((paramPackageInfo.applicationInfo.flags & 0x1) == 0) && ((paramPackageSettings == null) || (paramPackageSettings.getAcceptMask() != 2147483647)))
                localPermissionPolicyBuilder.setEnabled(false);
            else
                localPermissionPolicyBuilder.setEnabled(true);
        }
        if (!localPermissionPolicyBuilder.hasFlagBits())
            localPermissionPolicyBuilder.setFlagBits(0);
        if (!localPermissionPolicyBuilder.hasLevelBits())
            localPermissionPolicyBuilder.setLevelBits(0L);
        PermissionGroup localPermissionSet = HipsPermission.getAllGroup();
        HashSet localHashSet = new HashSet();
        // Declared permissions are collected only in the non-uid mode. A null requestedPermissions
        // leaves the set empty, so no permission matches.
        if ((paramPackageInfo.requestedPermissions != null) && (!paramBoolean)) {
            String[] arrayOfString = paramPackageInfo.requestedPermissions;
            int i = arrayOfString.length;
            for (int j = 0; ; j++) {
                if (j >= i)
                    break;
                localHashSet.add(arrayOfString[j]);
            }
        }
        for (HipsPermission localHipsPermission : localPermissionSet.getItems()) {
            String[] arrayOfString = localHipsPermission.getPermissions();
            boolean bool = false;
            for (int j = 0; j < arrayOfString.length; j++) {
                if (paramBoolean)
                    bool |= context.checkPermission(arrayOfString[j], 0, paramPackageInfo.applicationInfo.uid) == PackageManager.PERMISSION_GRANTED;
                else
                    bool |= localHashSet.contains(arrayOfString[j]);
            }
            // Only newly seen permissions are processed, so preset levels are applied at most once
            // per bit.
            if (bool && ((localPermissionPolicyBuilder.getFlagBits() & localHipsPermission.getId()) == 0)) {
                localPermissionPolicyBuilder.setFlagBits((localPermissionPolicyBuilder.getFlagBits() | localHipsPermission.getId()));
                // Preset levels from the matching signature entry apply only when none are stored yet
                if (!localPermissionPolicyBuilder.hasLevels() && (paramPackageSettings != null)) {
                    // Masks are tried in order mode, second, third, mapping to levels 3, 1 and 2.
                    // A mode of Integer.MAX_VALUE has every bit below 31 set, so it gives level 3
                    // to every such permission.
                    if ((paramPackageSettings.getAcceptMask() & localHipsPermission.getId()) != 0)
                        setPermissionBits(localPermissionPolicyBuilder, localHipsPermission.getId(), 3);
                    else if ((paramPackageSettings.getRejectMask() & localHipsPermission.getId()) != 0)
                        setPermissionBits(localPermissionPolicyBuilder, localHipsPermission.getId(), 1);
                    else if ((paramPackageSettings.getPromptMask() & localHipsPermission.getId()) != 0)
                        setPermissionBits(localPermissionPolicyBuilder, localHipsPermission.getId(), 2);
                }
            }
        }

        return localPermissionPolicyBuilder;
    }

    private final NotificationPolicy ensureNotificationPolicy(PackageInfo paramPackageInfo) {
        NotificationPolicy localObject = null;
        try {
            localObject = NotificationPolicy.parseFrom(loadNotificationBytes(paramPackageInfo.packageName));
        } catch (Exception localException) {
        }
        if (localObject == null) {
            localObject = NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build();
            saveNotificationBytes(paramPackageInfo.packageName, localObject.toByteArray());
        }
        return localObject;
    }

    // Each permission bit owns a 2-bit level slot in the raw bits
    private final void setPermissionBits(PermissionPolicyBuilder paramPermissionPolicyBuilder, int paramInt1, int paramInt2) {
        // The slot index is the position of the permission's lowest set bit. For bit 0x8 it is 3,
        // so the slot covers raw bits 6 and 7. Level 3 clears those bits and ORs in 0xC0, leaving
        // the other slots unchanged. Only the low two bits of the level are kept.
        int i = Integer.numberOfTrailingZeros(paramInt1);
        paramPermissionPolicyBuilder.setLevelBits((paramInt2 & 0x3L) << i * 2 | ~(0x3L << i * 2) & paramPermissionPolicyBuilder.getLevelBits());
    }

    /**
     * Upserts the app_record row for a package. A missing row starts with zero times and version
     * 82. The install time is overwritten only when a nonzero value is passed, so passing 0 keeps
     * an existing install time. Failures are swallowed and the cursor is always closed.
     */
    private final void updateAppRecord(String paramString, long paramLong) {
        Cursor localCursor = null;
        try {
            localCursor = this.database.query("app_record", null, "pkg = ?", new String[]{paramString}, null, null, null);
            AppRecord localAppRecord = (AppRecord) AppRecord.mapFromCursor(localCursor).get(paramString);
            if (localAppRecord == null)
                localAppRecord = new AppRecord(paramString, 0L, 0L, 82);
            if (paramLong != 0L)
                localAppRecord.setInstallTime(paramLong);
            localAppRecord.setVersion(82);
            this.database.replace("app_record", null, localAppRecord.toContentValues());
        } catch (Exception localException) {
        } finally {
            if (localCursor != null)
                localCursor.close();
        }
    }

    private final void savePermissionBytes(String paramString, byte[] paramArrayOfByte) {
        FileStore localFileStore = new FileStore(this.dataDir, "permission", false);
        try {
            localFileStore.put(paramString, paramArrayOfByte);
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
    }

    /**
     * An entry with no flags matches every package. Flag 0x1 also requires the package name to
     * match, and flag 0x2 requires the MD5 of the package signatures to equal the stored hash. The
     * sign bit inverts the outcome. For flags 0x80000001 and an equal package name, the result is
     * true before the inversion and false after it.
     */
    private final boolean matchesSignatureEntry(PackageSettings paramPackageSettings, PackageInfo paramPackageInfo) {
        boolean bool = true;
        if ((paramPackageSettings.getType() & 0x1) != 0)
            bool = bool & TextUtils.equals(paramPackageSettings.getPackageName(), paramPackageInfo.packageName);
        if ((paramPackageSettings.getType() & 0x2) != 0)
            bool = bool & TextUtils.equals(paramPackageSettings.getSignature(), SignatureHasher.md5Signatures(paramPackageInfo.signatures));
        if ((paramPackageSettings.getType() & 0x80000000) != 0)
            bool = !bool;
        return bool;
    }

    /**
     * Returns the stored adware policy, or creates and saves an OVERLAYED default when the bytes
     * are missing or unreadable. A later call therefore finds the stored default.
     */
    private final AdwarePolicy ensureAdwarePolicy(PackageInfo paramPackageInfo) {
        AdwarePolicy localObject = null;
        try {
            localObject = AdwarePolicy.parseFrom(loadAdwareBytes(paramPackageInfo.packageName));
        } catch (Exception localException) {
        }
        if (localObject == null) {
            localObject = AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build();
            saveAdwareBytes(paramPackageInfo.packageName, localObject.toByteArray());
        }
        return localObject;
    }

    private final void saveNotificationBytes(String paramString, byte[] paramArrayOfByte) {
        FileStore localFileStore = new FileStore(this.dataDir, "notification", false);
        try {
            localFileStore.put(paramString, paramArrayOfByte);
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Overwrites each listed package with a fresh policy that has zero bits and zero raw bits. The
     * system flag is set only when the identity's mode is Integer.MAX_VALUE. Exceptions are not
     * caught here, so one failed put stops the batch and skips the later writeBatch steps,
     * although the store is still closed.
     */
    private final void writePermissionBatch(ArrayList paramArrayList) {
        FileStore localFileStore = new FileStore(this.dataDir, "permission", false);
        try {
            Iterator localIterator = paramArrayList.iterator();
            while (localIterator.hasNext()) {
                AppIdentity localAppIdentity = (AppIdentity) localIterator.next();
                PermissionPolicyBuilder localPermissionPolicyBuilder = PermissionPolicy.newBuilder();
                localPermissionPolicyBuilder.setLevelBits(0L);
                localPermissionPolicyBuilder.setFlagBits(0);
                localPermissionPolicyBuilder.setEnabled(localAppIdentity.mode == 2147483647);
                localFileStore.put(localAppIdentity.packageName, localPermissionPolicyBuilder.build().toByteArray());
            }
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Rebuilds permission policies for the three package sets, which reconcileAll passes as copies
     * because they are emptied here. Stored packages in the first two sets are rebuilt on top of
     * their stored policy. Packages in the third set that are already stored are only dropped from
     * the set and left unchanged. Unreadable entries and packages that are in a set but not stored
     * are rebuilt from scratch. Stored packages in none of the sets are left alone unless
     * unreadable.
     */
    private final void reconcilePermissions(HashSet paramHashSet1, HashSet paramHashSet2, HashSet paramHashSet3) {
        HashMap localHashMap = new HashMap();
        FileStore localFileStore1 = new FileStore(this.dataDir, "permission", false);
        try {
            HashSet localHashSet = new HashSet();
            Iterator localIterator = localFileStore1.snapshot().entrySet().iterator();
            while (localIterator.hasNext()) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                PermissionPolicy localPermissionPolicy = null;
                try {
                    localPermissionPolicy = PermissionPolicy.parseFrom((byte[]) localEntry.getValue());
                } catch (Exception localException1) {
                    // A parse failure leaves the policy null. If the key is also in a set, the
                    // null is stored, which means the policy is rebuilt from scratch.
                    localHashSet.add(localEntry.getKey());
                }
                if (paramHashSet1.contains(localEntry.getKey())) {
                    localHashMap.put(localEntry.getKey(), localPermissionPolicy);
                    paramHashSet1.remove(localEntry.getKey());
                }
                if (paramHashSet2.contains(localEntry.getKey())) {
                    localHashMap.put(localEntry.getKey(), localPermissionPolicy);
                    paramHashSet2.remove(localEntry.getKey());
                }
                if (paramHashSet3.contains(localEntry.getKey()))
                    paramHashSet3.remove(localEntry.getKey());
            }
            // Unreadable entries are dropped and rebuilt from scratch
            for (String str : (HashSet<String>) localHashSet) {
                try {
                    localFileStore1.remove(str);
                } catch (Exception localException4) {
                }
                localHashMap.put(str, null);
            }

        } finally {
            localFileStore1.close();
        }

        for (String str1 : (HashSet<String>) paramHashSet1)
            localHashMap.put(str1, null);
        for (String str2 : (HashSet<String>) paramHashSet2)
            localHashMap.put(str2, null);
        for (String str3 : (HashSet<String>) paramHashSet3)
            localHashMap.put(str3, null);

        if (localHashMap.size() > 0) {
            // Loaded here because findSignatureEntry only reads the cached list.
            loadSignatures();
            HashMap localHashMap2 = new HashMap();
            PackageManager localPackageManager = context.getPackageManager();
            Iterator localIterator2 = localHashMap.entrySet().iterator();

            while (localIterator2.hasNext()) {
                Map.Entry localEntry2 = (Map.Entry) localIterator2.next();
                try {
                    // A package that is no longer installed throws here and is skipped, so nothing
                    // is written for it.
                    PackageInfo localPackageInfo = localPackageManager.getPackageInfo((String) localEntry2.getKey(), 4160);
                    PackageSettings localPackageSettings = findSignatureEntry(localPackageInfo);
                    PermissionPolicy localPermissionPolicy2 = buildPermissionPolicy(localPackageInfo, (PermissionPolicy) localEntry2.getValue(), localPackageSettings, true).build();
                    localHashMap2.put(localPackageInfo, localPermissionPolicy2);
                } catch (Exception localException2) {
                }
            }
            FileStore localFileStore2 = new FileStore(this.dataDir, "permission", false);
            try {
                Iterator localIterator3 = localHashMap2.entrySet().iterator();
                while (localIterator3.hasNext()) {
                    Map.Entry localEntry3 = (Map.Entry) localIterator3.next();
                    // One failed put ends the loop through the outer catch, so policies after it
                    // stay unwritten.
                    localFileStore2.put(((PackageInfo) localEntry3.getKey()).packageName, ((PermissionPolicy) localEntry3.getValue()).toByteArray());
                }
            } catch (Exception localException3) {
            } finally {
                localFileStore2.close();
            }
        }
    }

    /**
     * Permission entries are searched before signature entries, and the first match wins. A null
     * list or no match returns null.
     */
    private final PackageSettings findSignatureEntry(PackageInfo paramPackageInfo) {
        if (this.signatures != null) {
            int i;
            PackageSettings localPackageSettings;
            for (i = 0; i < this.signatures.getPermissionCount(); i++) {
                localPackageSettings = this.signatures.getPermissionEntry(i);
                if (matchesSignatureEntry(localPackageSettings, paramPackageInfo))
                    return localPackageSettings;
            }

            for (i = 0; i < this.signatures.getSignatureCount(); i++) {
                localPackageSettings = this.signatures.getSignatureEntry(i);
                if (matchesSignatureEntry(localPackageSettings, paramPackageInfo))
                    return localPackageSettings;
            }
        }
        return null;
    }

    /**
     * Synchronized so that concurrent first callers read the file only once. A null result from
     * the resolver leaves the field null, so the next call tries again. A non-null result is
     * written back to the file at once.
     */
    private final synchronized void loadSignatures() {
        if (this.signatures == null) {
            this.signatures = readSignatureFile();
            this.signatures = this.signatureVerifier.resolve(this.context, this.signatures);
            if (this.signatures != null)
                saveSignatures();
        }
    }

    private final void saveAdwareBytes(String paramString, byte[] paramArrayOfByte) {
        FileStore localFileStore = new FileStore(this.dataDir, "adware", false);
        try {
            localFileStore.put(paramString, paramArrayOfByte);
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Overwrites each listed package with an ACCEPT notification policy. As in the permission
     * batch, an exception leaves the rest unwritten and propagates after the store is closed.
     */
    private final void writeNotificationBatch(ArrayList paramArrayList) {
        FileStore localFileStore = new FileStore(this.dataDir, "notification", false);
        try {
            Iterator localIterator = paramArrayList.iterator();
            while (localIterator.hasNext()) {
                AppIdentity localAppIdentity = (AppIdentity) localIterator.next();
                NotificationPolicyBuilder localNotificationPolicyBuilder = NotificationPolicy.newBuilder();
                localNotificationPolicyBuilder.setAction(NotificationAction.ACCEPT);
                localFileStore.put(localAppIdentity.packageName, localNotificationPolicyBuilder.build().toByteArray());
            }
        } finally {
            localFileStore.close();
        }
    }

    /**
     * For every package in the three sets, keeps stored notification bytes that parse and writes
     * an ACCEPT default over any that throw. Only the outer catch guards the put, so a failed
     * write ends the whole pass.
     */
    private final void reconcileNotifications(HashSet paramHashSet1, HashSet paramHashSet2, HashSet paramHashSet3) {
        FileStore localFileStore = new FileStore(this.dataDir, "notification", false);
        try {
            for (String str1 : (HashSet<String>) paramHashSet1)
                try {
                    NotificationPolicy.parseFrom(localFileStore.get(str1));
                } catch (Exception localException1) {
                    localFileStore.put(str1, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

            for (String str2 : (HashSet<String>) paramHashSet2)
                try {
                    NotificationPolicy.parseFrom(localFileStore.get(str2));
                } catch (Exception localException2) {
                    localFileStore.put(str2, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

            for (String str3 : (HashSet<String>) paramHashSet3)
                try {
                    NotificationPolicy.parseFrom(localFileStore.get(str3));
                } catch (Exception localException3) {
                    localFileStore.put(str3, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Reads the signature file while holding a FileLocker opened with false, and saveSignatures
     * opens it with true. The lock is released even when reading fails. A missing or unreadable
     * file returns null.
     */
    private final SignatureList readSignatureFile() {
        FileLocker localFileLocker = new FileLocker(this.dataDir, "signature", false);
        try (FileInputStream localFileInputStream = new FileInputStream(this.signatureFile)) {
            return SignatureList.parseFrom(localFileInputStream);
        } catch (Exception localException) {
        } finally {
            localFileLocker.release();
        }
        return null;
    }

    /**
     * Overwrites each listed package with an OVERLAYED adware policy. An exception stops the batch
     * after the store is closed.
     */
    private final void writeAdwareBatch(ArrayList paramArrayList) {
        FileStore localFileStore = new FileStore(this.dataDir, "adware", false);
        try {
            Iterator localIterator = paramArrayList.iterator();
            while (localIterator.hasNext()) {
                AppIdentity localAppIdentity = (AppIdentity) localIterator.next();
                AdwarePolicyBuilder localAdwarePolicyBuilder = AdwarePolicy.newBuilder();
                localAdwarePolicyBuilder.setStatus(AdwareStatus.OVERLAYED);
                localFileStore.put(localAppIdentity.packageName, localAdwarePolicyBuilder.build().toByteArray());
            }
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Same repair pass as the notification one, with OVERLAYED as the default. Here an exception
     * that ends the pass is printed instead of silently dropped.
     */
    private final void reconcileAdware(HashSet paramHashSet1, HashSet paramHashSet2, HashSet paramHashSet3) {
        FileStore localFileStore = new FileStore(this.dataDir, "adware", false);
        try {
            for (String str1 : (HashSet<String>) paramHashSet1)
                try {
                    AdwarePolicy.parseFrom(localFileStore.get(str1));
                } catch (Exception localException1) {
                    localFileStore.put(str1, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

            for (String str2 : (HashSet<String>) paramHashSet2)
                try {
                    AdwarePolicy.parseFrom(localFileStore.get(str2));
                } catch (Exception localException2) {
                    localFileStore.put(str2, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

            for (String str3 : (HashSet<String>) paramHashSet3)
                try {
                    AdwarePolicy.parseFrom(localFileStore.get(str3));
                } catch (Exception localException3) {
                    localFileStore.put(str3, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            localFileStore.close();
        }
    }

    /**
     * Writes the cached list under the FileLocker opened with true. A write failure is swallowed,
     * leaving the in-memory list newer than the file.
     */
    private final void saveSignatures() {
        if (this.signatures != null) {
            FileLocker localFileLocker = new FileLocker(this.dataDir, "signature", true);
            try (FileOutputStream localFileOutputStream = new FileOutputStream(this.signatureFile)) {
                this.signatures.writeTo(localFileOutputStream);
            } catch (Exception localException) {
            } finally {
                localFileLocker.release();
            }
        }
    }

    /**
     * Returns null when the store cannot return the entry.
     */
    private final byte[] loadPermissionBytes(String paramString) {
        FileStore localFileStore = new FileStore(this.dataDir, "permission", true);
        try {
            byte[] arrayOfByte = localFileStore.get(paramString);
            return arrayOfByte;
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
        return null;
    }

    /**
     * Only the permission entry is deleted. Notification and adware bytes for the package are
     * kept.
     */
    private final void removePermissionBytes(String paramString) {
        FileStore localFileStore = new FileStore(this.dataDir, "permission", false);
        try {
            localFileStore.remove(paramString);
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
    }

    private final byte[] loadNotificationBytes(String paramString) {
        FileStore localFileStore = new FileStore(this.dataDir, "notification", true);
        try {
            byte[] arrayOfByte = localFileStore.get(paramString);
            return arrayOfByte;
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
        return null;
    }

    private final byte[] loadAdwareBytes(String paramString) {
        FileStore localFileStore = new FileStore(this.dataDir, "adware", true);
        try {
            byte[] arrayOfByte = localFileStore.get(paramString);
            return arrayOfByte;
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
        return null;
    }

    /**
     * Looks the package up with flag 64 and returns its first matching entry. Any failure,
     * including a package that is not installed, gives null.
     */
    private final PackageSettings findSignatureEntryByPackage(String paramString) {
        PackageSettings localPackageSettings = null;
        try {
            localPackageSettings = findSignatureEntry(context.getPackageManager().getPackageInfo(paramString, 64));
        } catch (Exception localException) {
            return localPackageSettings;
        }
        return localPackageSettings;
    }

    /**
     * Zeroing installtime moves the package into the installtime = 0 set that getAppList returns
     * for a first argument of 0.
     */
    private final void resetInstallTime(String paramString) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("installtime", 0);
            this.database.update("app_record", localContentValues, "pkg = ?", new String[]{paramString});
        } catch (Exception localException) {
        }
    }

    private final void deleteAppRecord(String paramString) {
        try {
            this.database.delete("app_record", "pkg = ?", new String[]{paramString});
        } catch (Exception localException) {
        }
    }

    /**
     * paramInt1 filters on install time and paramInt2 compares modify time with install time. A
     * negative value skips that filter, 1 selects the first form and any other value selects the
     * opposite. For example, (1, 0) becomes "installtime != 0 AND modifytime < installtime".
     */
    @Override
    public List getAppList(int paramInt1, int paramInt2) {
        Cursor localCursor = null;
        StringBuffer localStringBuffer = new StringBuffer();
        ArrayList localArrayList1 = new ArrayList();
        if (paramInt1 >= 0)
            if (paramInt1 == 1)
                localArrayList1.add("installtime != 0");
            else
                localArrayList1.add("installtime = 0");
        if (paramInt2 >= 0)
            if (paramInt2 == 1)
                localArrayList1.add("modifytime >= installtime");
            else
                localArrayList1.add("modifytime < installtime");
        // Conditions are joined with AND. With both arguments negative, no condition is added and
        // the selection string stays empty.
        if (localArrayList1.size() > 0) {
            localStringBuffer.append((String) localArrayList1.get(0));
            for (int j = 1; j < localArrayList1.size(); j++) {
                localStringBuffer.append(" AND ");
                localStringBuffer.append((String) localArrayList1.get(j));
            }
        }
        ArrayList localArrayList2 = new ArrayList();
        try {
            localCursor = this.database.query("app_record", null, localStringBuffer.toString(), null, null, null, null);
            Map localMap = AppRecord.mapFromCursor(localCursor);
            // Only package names are returned. Query failures return the list gathered so far,
            // which is empty.
            localArrayList2.addAll(localMap.keySet());
            return localArrayList2;
        } catch (Exception localException) {
            return localArrayList2;
        } finally {
            if (localCursor != null)
                localCursor.close();
        }
    }

    @Override
    public Map getPackageInfos(String[] paramArrayOfString) {
        HashMap localHashMap = new HashMap();
        FileStore localFileStore = new FileStore(this.dataDir, "notification", true);
        try {
            if (paramArrayOfString != null) {
                for (String str : paramArrayOfString)
                    try {
                        localHashMap.put(str, localFileStore.get(str));
                    } catch (Exception localException2) {
                    }
            } else
                return new HashMap<String, byte[]>(localFileStore.snapshot());

        } finally {
            localFileStore.close();
        }
        return localHashMap;
    }

    /**
     * paramInt 1 keeps only system policies, 0 only non-system ones, and any other value ignores
     * the flag. A non-null paramArrayOfInt keeps a policy only if its bits share a bit with the OR
     * of the array. For {0x4, 0x10} the mask is 0x14. An empty array gives mask 0, which drops
     * every entry it checks.
     */
    @Override
    public Map getPackageInfosByFlags(String[] paramArrayOfString, int paramInt, int[] paramArrayOfInt) {
        int flag = 0;
        Boolean localBoolean = null;
        if (paramInt == 1)
            localBoolean = Boolean.valueOf(true);
        else if (paramInt == 0)
            localBoolean = Boolean.valueOf(false);
        if (paramArrayOfInt != null) {
            flag = 0;
            for (int i = 0; i < paramArrayOfInt.length; i++)
                flag |= paramArrayOfInt[i];
        } else {
            flag = -1;
        }
        HashMap localHashMap = new HashMap();
        FileStore localFileStore = new FileStore(this.dataDir, "permission", true);
        try {
            if (paramArrayOfString != null) {
                int j = paramArrayOfString.length;
                for (int k = 0; k < j; k++) {
                    String str = paramArrayOfString[k];
                    byte[] arrayOfByte = localFileStore.get(str);
                    // Names with no stored bytes are left out of the result.
                    if (arrayOfByte != null)
                        localHashMap.put(str, arrayOfByte);
                }
            } else {
                localHashMap.putAll(localFileStore.snapshot());
            }
            for (Iterator localIterator = localHashMap.entrySet().iterator(); localIterator.hasNext(); ) {
                Map.Entry localEntry = (Map.Entry) localIterator.next();
                // Entries whose bytes fail to parse are kept unfiltered.
                try {
                    PermissionPolicy localPermissionPolicy = PermissionPolicy.parseFrom((byte[]) localEntry.getValue());
                    if ((localBoolean != null) && (localBoolean.booleanValue() != localPermissionPolicy.isEnabled())) {
                        localIterator.remove();
                    } else if (paramArrayOfInt != null)
                        if ((localPermissionPolicy.getFlagBits() & flag) == 0)
                            localIterator.remove();
                } catch (Exception localException2) {
                }
            }

        } catch (Exception localException1) {
        } finally {
            localFileStore.close();
        }
        return localHashMap;
    }

    /**
     * Replaces the cached list's entries and timestamp with the reported ones and saves them to
     * the file. Nothing happens when no list can be loaded.
     */
    @Override
    public void reportEvents(long paramLong, List paramList) {
        loadSignatures();
        if (this.signatures != null) {
            SignatureListBuilder localSignatureListBuilder = this.signatures.toBuilder();
            localSignatureListBuilder.clearEntries();
            localSignatureListBuilder.setLastModified(paramLong);
            localSignatureListBuilder.setEntries(paramList);
            this.signatures = localSignatureListBuilder.build();
            saveSignatures();
        }
    }

    public void setObserver(CommandRunner paramCommandRunner) {
        this.observer = paramCommandRunner;
    }

    /**
     * Stores the permission bytes first, then stamps modifytime and version through killApp. The
     * row's modifytime is therefore at least its install time, and getAppList(…, 1) lists it.
     * Listeners are called only when something changed, and a PermissionBits parse failure skips
     * every callback but not the stored bytes or the observer.
     */
    @Override
    public void reportDetection(String paramString, byte[] paramArrayOfByte, boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3) {
        savePermissionBytes(paramString, paramArrayOfByte);
        killApp(paramString);
        if ((paramBoolean) || (paramInt1 != 0) || (paramInt2 != 0) || (paramInt3 != 0)) {
            if (this.observer != null)
                this.observer.execute(paramString);
            try {
                PermissionBits localPermissionBits = new PermissionBits(paramArrayOfByte);
                if (paramBoolean)
                    this.callback.setPackageRecord(paramString, localPermissionBits);
                if (paramInt1 != 0)
                    for (int i = 0; i < 32; i++) {
                        int j = 1 << i;
                        if ((paramInt1 & j) != 0)
                            this.callback.setPackageRecordFlags(paramString, localPermissionBits, j);
                    }

                if (paramInt3 != 0)
                    for (int k = 0; k < 32; k++) {
                        int m = 1 << k;
                        if ((paramInt3 & m) != 0)
                            this.callback.setPackageRecordFlags(paramString, localPermissionBits, m);
                    }

            } catch (Exception localException) {
            }
        }
    }

    /**
     * Stores the adware bytes, then notifies listeners. All four arrays must be non-null because
     * their lengths are read. setPackageConfig follows a config change, and updatePackageConfig
     * follows any non-empty list.
     */
    @Override
    public void reportScanResult(String paramString, byte[] paramArrayOfByte, boolean paramBoolean, int[] paramArrayOfInt1, int[] paramArrayOfInt2, String[] paramArrayOfString1, String[] paramArrayOfString2) {
        saveAdwareBytes(paramString, paramArrayOfByte);
        if ((paramBoolean) || (paramArrayOfInt1.length > 0) || (paramArrayOfInt2.length > 0) || (paramArrayOfString1.length > 0) || (paramArrayOfString2.length > 0)) {
            if (this.observer != null)
                this.observer.execute(paramString);
            try {
                PolicyState localPolicyState = new PolicyState(paramArrayOfByte);
                if (paramBoolean)
                    this.callback.setPackageConfig(paramString, localPolicyState);
                if ((paramArrayOfInt1.length > 0) || (paramArrayOfInt2.length > 0) || (paramArrayOfString1.length > 0) || (paramArrayOfString2.length > 0))
                    this.callback.updatePackageConfig(paramString, localPolicyState);
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Stores the notification bytes, then notifies listeners in the same way using ItemStateStore.
     * All three arrays must be non-null.
     */
    @Override
    public void reportScanTimes(String paramString, byte[] paramArrayOfByte, boolean paramBoolean, long[] paramArrayOfLong1, long[] paramArrayOfLong2, long[] paramArrayOfLong3) {
        saveNotificationBytes(paramString, paramArrayOfByte);
        if ((paramBoolean) || (paramArrayOfLong1.length > 0) || (paramArrayOfLong2.length > 0) || (paramArrayOfLong3.length > 0)) {
            if (this.observer != null)
                this.observer.execute(paramString);
            try {
                ItemStateStore localItemStateStore = new ItemStateStore(paramArrayOfByte);
                if (paramBoolean)
                    this.callback.setPackagePolicy(paramString, localItemStateStore);
                if ((paramArrayOfLong1.length > 0) || (paramArrayOfLong2.length > 0) || (paramArrayOfLong3.length > 0))
                    this.callback.updatePackagePolicy(paramString, localItemStateStore);
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Writes the default permission, notification and adware policies in that order. An exception
     * in an earlier step skips the later ones.
     */
    public void writeBatch(ArrayList paramArrayList) {
        writePermissionBatch(paramArrayList);
        writeNotificationBatch(paramArrayList);
        writeAdwareBatch(paramArrayList);
    }

    /**
     * Each pass gets fresh copies, because reconcilePermissions removes members from its sets and
     * the callers' sets must stay intact for the next pass.
     */
    public void reconcileAll(HashSet paramHashSet1, HashSet paramHashSet2, HashSet paramHashSet3) {
        reconcilePermissions(new HashSet(paramHashSet1), new HashSet(paramHashSet2), new HashSet(paramHashSet3));
        reconcileNotifications(new HashSet(paramHashSet1), new HashSet(paramHashSet2), new HashSet(paramHashSet3));
        reconcileAdware(new HashSet(paramHashSet1), new HashSet(paramHashSet2), new HashSet(paramHashSet3));
    }

    @Override
    public void reportAdwareBatch(AdwareBatchInfo[] paramArrayOfAdwareBatchInfo) {
        FileStore localFileStore = new FileStore(this.dataDir, "adware", false);
        try {
            for (AdwareBatchInfo localAdwareBatchInfo : paramArrayOfAdwareBatchInfo)
                localFileStore.put(localAdwareBatchInfo.packageName, localAdwareBatchInfo.data);
        } catch (Exception localException) {
        } finally {
            localFileStore.close();
        }
        for (AdwareBatchInfo localAdwareBatchInfo1 : paramArrayOfAdwareBatchInfo)
            if ((localAdwareBatchInfo1.configChanged) || (localAdwareBatchInfo1.addedTypes.length > 0) || (localAdwareBatchInfo1.removedTypes.length > 0) || (localAdwareBatchInfo1.addedNames.length > 0) || (localAdwareBatchInfo1.removedNames.length > 0)) {
                if (this.observer != null)
                    this.observer.execute(localAdwareBatchInfo1.packageName);
                try {
                    PolicyState localObject = new PolicyState(localAdwareBatchInfo1.data);
                    if (localAdwareBatchInfo1.configChanged)
                        this.callback.setPackageConfig(localAdwareBatchInfo1.packageName, localObject);
                    if ((localAdwareBatchInfo1.addedTypes.length > 0) || (localAdwareBatchInfo1.removedTypes.length > 0) || (localAdwareBatchInfo1.addedNames.length > 0) || (localAdwareBatchInfo1.removedNames.length > 0))
                        this.callback.updatePackageConfig(localAdwareBatchInfo1.packageName, localObject);
                } catch (Exception localException2) {
                }
            }
    }

    /**
     * Refreshes all three policies for an installed package and stamps the row with the APK file's
     * modification time. It then reports the package to the callback, asks it to remove the
     * package and runs the observer. Returns false if any step throws, including when the package
     * is not installed.
     */
    @Override
    public boolean isWhitelisted(String paramString) {
        boolean bool = true;
        try {
            PackageInfo localPackageInfo = this.context.getPackageManager().getPackageInfo(paramString, 4160);
            PermissionBits localPermissionBits = new PermissionBits(refreshPermissionPolicy(localPackageInfo, true));
            ItemStateStore localItemStateStore = new ItemStateStore(ensureNotificationPolicy(localPackageInfo));
            PolicyState localPolicyState = new PolicyState(ensureAdwarePolicy(localPackageInfo));
            updateAppRecord(paramString, new File(localPackageInfo.applicationInfo.sourceDir).lastModified());
            this.callback.reportPackageInfo(localPackageInfo, localPermissionBits, localItemStateStore, localPolicyState);
            this.callback.removePackages(new String[]{paramString});
            if (this.observer != null)
                this.observer.execute(paramString);
        } catch (Exception localException) {
            bool = false;
        }
        return bool;
    }

    /**
     * Returns the serialized signature list, or null when none can be loaded.
     */
    @Override
    public byte[] getConfig() {
        loadSignatures();
        if (this.signatures != null)
            return this.signatures.toByteArray();
        return null;
    }

    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    @Override
    public Map getAppStates(String[] paramArrayOfString) {
        HashMap localHashMap = new HashMap();
        FileStore localFileStore = new FileStore(this.dataDir, "adware", true);
        try {
            if (paramArrayOfString != null) {
                for (String str : paramArrayOfString)
                    try {
                        localHashMap.put(str, localFileStore.get(str));
                    } catch (Exception localException2) {
                    }
            } else
                return new HashMap<String, byte[]>(localFileStore.snapshot());

        } finally {
            localFileStore.close();
        }
        return localHashMap;
    }

    /**
     * Handles an APK file that is not installed. The app info is pointed at the given archive
     * path. Permissions come from the declared list because no uid grant can be checked. Install
     * time 0 keeps an existing time or leaves a new row at 0. Returns false on any failure, such
     * as an unreadable archive.
     */
    @Override
    public boolean isAppAllowed(String paramString) {
        boolean bool = false;
        try {
            PackageInfo localPackageInfo = this.context.getPackageManager().getPackageArchiveInfo(paramString, 4160);
            localPackageInfo.applicationInfo.sourceDir = paramString;
            localPackageInfo.applicationInfo.publicSourceDir = paramString;
            refreshPermissionPolicy(localPackageInfo, false);
            ensureNotificationPolicy(localPackageInfo);
            ensureAdwarePolicy(localPackageInfo);
            updateAppRecord(localPackageInfo.packageName, 0L);
            bool = true;
        } catch (Exception localException) {
        }
        return bool;
    }

    /**
     * Always returns true. Database errors are swallowed by resetInstallTime.
     */
    @Override
    public boolean isAppIgnored(String paramString) {
        resetInstallTime(paramString);
        this.callback.clearPackage(paramString);
        return true;
    }

    /**
     * Deletes the row and the permission entry, and the notification and adware entries remain.
     * Always returns true.
     */
    @Override
    public boolean isAppRemoved(String paramString) {
        deleteAppRecord(paramString);
        removePermissionBytes(paramString);
        this.callback.clearPackage(paramString);
        return true;
    }

    /**
     * Builds a permission policy from scratch, without the stored one, and returns its bytes
     * without saving them. Returns null if the package is not installed. The signature list is
     * used only if it was already loaded.
     */
    @Override
    public byte[] getIcon(String paramString) {
        byte[] localObject = null;
        try {
            PackageInfo localPackageInfo = this.context.getPackageManager().getPackageInfo(paramString, 4160);
            PermissionPolicy localPermissionPolicy = buildPermissionPolicy(localPackageInfo, null, findSignatureEntry(localPackageInfo), true).build();
            localObject = localPermissionPolicy.toByteArray();
        } catch (Exception localException) {
        }
        return localObject;
    }

    @Override
    public byte[] getSignature(String paramString) {
        return loadPermissionBytes(paramString);
    }

    @Override
    public byte[] getHash(String paramString) {
        return loadNotificationBytes(paramString);
    }

    @Override
    public byte[] getLabel(String paramString) {
        return loadAdwareBytes(paramString);
    }

    /**
     * Loads the signature list first, then returns the serialized entry that matches the installed
     * package, or null.
     */
    @Override
    public byte[] getData(String paramString) {
        byte[] localObject2 = null;
        loadSignatures();
        PackageSettings localPackageSettings = findSignatureEntryByPackage(paramString);
        if (localPackageSettings != null)
            localObject2 = localPackageSettings.toByteArray();
        return localObject2;
    }

    /**
     * Stamps the current time as modifytime and sets version 82 on an existing row. A missing row
     * is not created, and failures are swallowed.
     */
    @Override
    public final void killApp(String paramString) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("modifytime", Long.valueOf(System.currentTimeMillis()));
            localContentValues.put("version", Integer.valueOf(82));
            this.database.update("app_record", localContentValues, "pkg = ?", new String[]{paramString});
        } catch (Exception localException) {
        }
    }
}
