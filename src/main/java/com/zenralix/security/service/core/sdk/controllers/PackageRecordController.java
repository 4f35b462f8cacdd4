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
import android.content.pm.ApplicationInfo;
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
import com.zenralix.security.service.core.sdk.CommandRunner;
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

    public PackageRecordController(Context context, String dataDir, ContextResolver signatureVerifier, PackageStorageConfig storageConfig, SDKListener callback) {
        this.context = context;
        this.dataDir = dataDir;
        this.signatureVerifier = signatureVerifier;
        this.signatureFile = new File(dataDir, "signature");
        this.storageConfig = storageConfig;
        this.dbHelper = new ConfigDbHelper(this.context, this.dataDir, this.storageConfig);
        // The database is opened once here and reused by every record method, so construction
        // fails if it cannot be opened.
        this.database = this.dbHelper.getWritableDatabase();
        this.callback = callback;
    }

    /**
     * Loads the stored permission policy, rebuilds it through buildPermissionPolicy and writes the
     * result back, so the stored copy always matches what is returned. If the stored bytes are
     * missing or unreadable, the exception is swallowed and the policy is built from scratch. The
     * signature list is loaded first, so a matching entry applies. checkGranted chooses uid
     * permission checks (true) or the declared permission list (false).
     */
    private final PermissionPolicy refreshPermissionPolicy(PackageInfo packageInfo, boolean checkGranted) {
        PermissionPolicy stored = null;
        try {
            stored = PermissionPolicy.parseFrom(loadPermissionBytes(packageInfo.packageName));
        } catch (Exception e) {
        }
        loadSignatures();
        PermissionPolicy policy = buildPermissionPolicy(packageInfo, stored, findSignatureEntry(packageInfo), checkGranted).build();
        savePermissionBytes(packageInfo.packageName, policy.toByteArray());
        return policy;
    }

    /**
     * Merges the stored policy into a new builder and only ever adds to it. System flag, bits and
     * raw bits are filled in only when absent, and bits already set are never cleared. A HIPS
     * permission counts as present when any one of its Android permissions is granted to the app's
     * uid (checkGranted true) or declared by the package (false).
     */
    private final PermissionPolicyBuilder buildPermissionPolicy(PackageInfo packageInfo, PermissionPolicy stored, PackageSettings entry, boolean checkGranted) {
        PermissionPolicyBuilder builder = PermissionPolicy.newBuilder();
        if (stored != null)
            builder.mergeFrom(stored);
        // The system flag is decided only once, so a stored value always wins. It becomes true
        // when FLAG_SYSTEM is set in applicationInfo.flags or the matching entry's mode is exactly
        // Integer.MAX_VALUE.
        if (!builder.hasEnabled()) {
            if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) && ((entry == null) || (entry.getAcceptMask() != Integer.MAX_VALUE)))
                builder.setEnabled(false);
            else
                builder.setEnabled(true);
        }
        if (!builder.hasFlagBits())
            builder.setFlagBits(0);
        if (!builder.hasLevelBits())
            builder.setLevelBits(0L);
        PermissionGroup allGroup = HipsPermission.getAllGroup();
        HashSet declared = new HashSet();
        // Declared permissions are collected only in the non-uid mode. A null requestedPermissions
        // leaves the set empty, so no permission matches.
        if ((packageInfo.requestedPermissions != null) && (!checkGranted)) {
            for (String permission : packageInfo.requestedPermissions) {
                declared.add(permission);
            }
        }
        for (HipsPermission permission : allGroup.getItems()) {
            String[] permissions = permission.getPermissions();
            boolean present = false;
            for (int j = 0; j < permissions.length; j++) {
                if (checkGranted)
                    present |= context.checkPermission(permissions[j], 0, packageInfo.applicationInfo.uid) == PackageManager.PERMISSION_GRANTED;
                else
                    present |= declared.contains(permissions[j]);
            }
            // Only newly seen permissions are processed, so preset levels are applied at most once
            // per bit.
            if (present && ((builder.getFlagBits() & permission.getId()) == 0)) {
                builder.setFlagBits((builder.getFlagBits() | permission.getId()));
                // Preset levels from the matching signature entry apply only when none are stored yet
                if (!builder.hasLevels() && (entry != null)) {
                    // Masks are tried in order mode, second, third, mapping to levels 3, 1 and 2.
                    // A mode of Integer.MAX_VALUE has every bit below 31 set, so it gives level 3
                    // to every such permission.
                    if ((entry.getAcceptMask() & permission.getId()) != 0)
                        setPermissionBits(builder, permission.getId(), 3);
                    else if ((entry.getRejectMask() & permission.getId()) != 0)
                        setPermissionBits(builder, permission.getId(), 1);
                    else if ((entry.getPromptMask() & permission.getId()) != 0)
                        setPermissionBits(builder, permission.getId(), 2);
                }
            }
        }

        return builder;
    }

    private final NotificationPolicy ensureNotificationPolicy(PackageInfo packageInfo) {
        NotificationPolicy policy = null;
        try {
            policy = NotificationPolicy.parseFrom(loadNotificationBytes(packageInfo.packageName));
        } catch (Exception e) {
        }
        if (policy == null) {
            policy = NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build();
            saveNotificationBytes(packageInfo.packageName, policy.toByteArray());
        }
        return policy;
    }

    // Each permission bit owns a 2-bit level slot in the raw bits
    private final void setPermissionBits(PermissionPolicyBuilder builder, int permission, int level) {
        // The slot index is the position of the permission's lowest set bit. For bit 0x8 it is 3,
        // so the slot covers raw bits 6 and 7. Level 3 clears those bits and ORs in 0xC0, leaving
        // the other slots unchanged. Only the low two bits of the level are kept.
        int slot = Integer.numberOfTrailingZeros(permission);
        builder.setLevelBits((level & 0x3L) << slot * 2 | ~(0x3L << slot * 2) & builder.getLevelBits());
    }

    /**
     * Upserts the app_record row for a package. A missing row starts with zero times and version
     * 82. The install time is overwritten only when a nonzero value is passed, so passing 0 keeps
     * an existing install time. Failures are swallowed and the cursor is always closed.
     */
    private final void updateAppRecord(String packageName, long installTime) {
        Cursor cursor = null;
        try {
            cursor = this.database.query("app_record", null, "pkg = ?", new String[]{packageName}, null, null, null);
            AppRecord record = (AppRecord) AppRecord.mapFromCursor(cursor).get(packageName);
            if (record == null)
                record = new AppRecord(packageName, 0L, 0L, 82);
            if (installTime != 0L)
                record.setInstallTime(installTime);
            record.setVersion(82);
            this.database.replace("app_record", null, record.toContentValues());
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private final void savePermissionBytes(String packageName, byte[] data) {
        FileStore store = new FileStore(this.dataDir, "permission", false);
        try {
            store.put(packageName, data);
        } catch (Exception e) {
        } finally {
            store.close();
        }
    }

    /**
     * An entry with no flags matches every package. Flag 0x1 also requires the package name to
     * match, and flag 0x2 requires the MD5 of the package signatures to equal the stored hash. The
     * sign bit inverts the outcome. For flags 0x80000001 and an equal package name, the result is
     * true before the inversion and false after it.
     */
    private final boolean matchesSignatureEntry(PackageSettings entry, PackageInfo packageInfo) {
        boolean matches = true;
        if ((entry.getType() & 0x1) != 0)
            matches = matches & TextUtils.equals(entry.getPackageName(), packageInfo.packageName);
        if ((entry.getType() & 0x2) != 0)
            matches = matches & TextUtils.equals(entry.getSignature(), SignatureHasher.md5Signatures(packageInfo.signatures));
        if ((entry.getType() & 0x80000000) != 0)
            matches = !matches;
        return matches;
    }

    /**
     * Returns the stored adware policy, or creates and saves an OVERLAYED default when the bytes
     * are missing or unreadable. A later call therefore finds the stored default.
     */
    private final AdwarePolicy ensureAdwarePolicy(PackageInfo packageInfo) {
        AdwarePolicy policy = null;
        try {
            policy = AdwarePolicy.parseFrom(loadAdwareBytes(packageInfo.packageName));
        } catch (Exception e) {
        }
        if (policy == null) {
            policy = AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build();
            saveAdwareBytes(packageInfo.packageName, policy.toByteArray());
        }
        return policy;
    }

    private final void saveNotificationBytes(String packageName, byte[] data) {
        FileStore store = new FileStore(this.dataDir, "notification", false);
        try {
            store.put(packageName, data);
        } catch (Exception e) {
        } finally {
            store.close();
        }
    }

    /**
     * Overwrites each listed package with a fresh policy that has zero bits and zero raw bits. The
     * system flag is set only when the identity's mode is Integer.MAX_VALUE. Exceptions are not
     * caught here, so one failed put stops the batch and skips the later writeBatch steps,
     * although the store is still closed.
     */
    private final void writePermissionBatch(ArrayList identities) {
        FileStore store = new FileStore(this.dataDir, "permission", false);
        try {
            Iterator iterator = identities.iterator();
            while (iterator.hasNext()) {
                AppIdentity identity = (AppIdentity) iterator.next();
                PermissionPolicyBuilder builder = PermissionPolicy.newBuilder();
                builder.setLevelBits(0L);
                builder.setFlagBits(0);
                builder.setEnabled(identity.mode == Integer.MAX_VALUE);
                store.put(identity.packageName, builder.build().toByteArray());
            }
        } finally {
            store.close();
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
    private final void reconcilePermissions(HashSet first, HashSet second, HashSet third) {
        HashMap pending = new HashMap();
        FileStore store = new FileStore(this.dataDir, "permission", false);
        try {
            HashSet unreadable = new HashSet();
            Iterator iterator = store.snapshot().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                PermissionPolicy policy = null;
                try {
                    policy = PermissionPolicy.parseFrom((byte[]) entry.getValue());
                } catch (Exception e) {
                    // A parse failure leaves the policy null. If the key is also in a set, the
                    // null is stored, which means the policy is rebuilt from scratch.
                    unreadable.add(entry.getKey());
                }
                if (first.contains(entry.getKey())) {
                    pending.put(entry.getKey(), policy);
                    first.remove(entry.getKey());
                }
                if (second.contains(entry.getKey())) {
                    pending.put(entry.getKey(), policy);
                    second.remove(entry.getKey());
                }
                if (third.contains(entry.getKey()))
                    third.remove(entry.getKey());
            }
            // Unreadable entries are dropped and rebuilt from scratch
            for (String packageName : (HashSet<String>) unreadable) {
                try {
                    store.remove(packageName);
                } catch (Exception removeFailed) {
                }
                pending.put(packageName, null);
            }

        } finally {
            store.close();
        }

        for (String packageName : (HashSet<String>) first)
            pending.put(packageName, null);
        for (String packageName : (HashSet<String>) second)
            pending.put(packageName, null);
        for (String packageName : (HashSet<String>) third)
            pending.put(packageName, null);

        if (pending.size() > 0) {
            // Loaded here because findSignatureEntry only reads the cached list.
            loadSignatures();
            HashMap rebuilt = new HashMap();
            PackageManager packageManager = context.getPackageManager();
            Iterator pendingIterator = pending.entrySet().iterator();

            while (pendingIterator.hasNext()) {
                Map.Entry pendingEntry = (Map.Entry) pendingIterator.next();
                try {
                    // A package that is no longer installed throws here and is skipped, so nothing
                    // is written for it.
                    PackageInfo packageInfo = packageManager.getPackageInfo((String) pendingEntry.getKey(), PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
                    PackageSettings signatureEntry = findSignatureEntry(packageInfo);
                    PermissionPolicy rebuiltPolicy = buildPermissionPolicy(packageInfo, (PermissionPolicy) pendingEntry.getValue(), signatureEntry, true).build();
                    rebuilt.put(packageInfo, rebuiltPolicy);
                } catch (Exception notInstalled) {
                }
            }
            FileStore updateStore = new FileStore(this.dataDir, "permission", false);
            try {
                Iterator rebuiltIterator = rebuilt.entrySet().iterator();
                while (rebuiltIterator.hasNext()) {
                    Map.Entry rebuiltEntry = (Map.Entry) rebuiltIterator.next();
                    // One failed put ends the loop through the outer catch, so policies after it
                    // stay unwritten.
                    updateStore.put(((PackageInfo) rebuiltEntry.getKey()).packageName, ((PermissionPolicy) rebuiltEntry.getValue()).toByteArray());
                }
            } catch (Exception putFailed) {
            } finally {
                updateStore.close();
            }
        }
    }

    /**
     * Permission entries are searched before signature entries, and the first match wins. A null
     * list or no match returns null.
     */
    private final PackageSettings findSignatureEntry(PackageInfo packageInfo) {
        if (this.signatures != null) {
            int i;
            PackageSettings entry;
            for (i = 0; i < this.signatures.getPermissionCount(); i++) {
                entry = this.signatures.getPermissionEntry(i);
                if (matchesSignatureEntry(entry, packageInfo))
                    return entry;
            }

            for (i = 0; i < this.signatures.getSignatureCount(); i++) {
                entry = this.signatures.getSignatureEntry(i);
                if (matchesSignatureEntry(entry, packageInfo))
                    return entry;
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

    private final void saveAdwareBytes(String packageName, byte[] data) {
        FileStore store = new FileStore(this.dataDir, "adware", false);
        try {
            store.put(packageName, data);
        } catch (Exception e) {
        } finally {
            store.close();
        }
    }

    /**
     * Overwrites each listed package with an ACCEPT notification policy. As in the permission
     * batch, an exception leaves the rest unwritten and propagates after the store is closed.
     */
    private final void writeNotificationBatch(ArrayList identities) {
        FileStore store = new FileStore(this.dataDir, "notification", false);
        try {
            Iterator iterator = identities.iterator();
            while (iterator.hasNext()) {
                AppIdentity identity = (AppIdentity) iterator.next();
                NotificationPolicyBuilder builder = NotificationPolicy.newBuilder();
                builder.setAction(NotificationAction.ACCEPT);
                store.put(identity.packageName, builder.build().toByteArray());
            }
        } finally {
            store.close();
        }
    }

    /**
     * For every package in the three sets, keeps stored notification bytes that parse and writes
     * an ACCEPT default over any that throw. Only the outer catch guards the put, so a failed
     * write ends the whole pass.
     */
    private final void reconcileNotifications(HashSet first, HashSet second, HashSet third) {
        FileStore store = new FileStore(this.dataDir, "notification", false);
        try {
            for (String packageName : (HashSet<String>) first)
                try {
                    NotificationPolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

            for (String packageName : (HashSet<String>) second)
                try {
                    NotificationPolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

            for (String packageName : (HashSet<String>) third)
                try {
                    NotificationPolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, NotificationPolicy.newBuilder().setAction(NotificationAction.ACCEPT).build().toByteArray());
                }

        } catch (Exception e) {
        } finally {
            store.close();
        }
    }

    /**
     * Reads the signature file while holding a FileLocker opened with false, and saveSignatures
     * opens it with true. The lock is released even when reading fails. A missing or unreadable
     * file returns null.
     */
    private final SignatureList readSignatureFile() {
        FileLocker locker = new FileLocker(this.dataDir, "signature", false);
        try (FileInputStream input = new FileInputStream(this.signatureFile)) {
            return SignatureList.parseFrom(input);
        } catch (Exception e) {
        } finally {
            locker.release();
        }
        return null;
    }

    /**
     * Overwrites each listed package with an OVERLAYED adware policy. An exception stops the batch
     * after the store is closed.
     */
    private final void writeAdwareBatch(ArrayList identities) {
        FileStore store = new FileStore(this.dataDir, "adware", false);
        try {
            Iterator iterator = identities.iterator();
            while (iterator.hasNext()) {
                AppIdentity identity = (AppIdentity) iterator.next();
                AdwarePolicyBuilder builder = AdwarePolicy.newBuilder();
                builder.setStatus(AdwareStatus.OVERLAYED);
                store.put(identity.packageName, builder.build().toByteArray());
            }
        } finally {
            store.close();
        }
    }

    /**
     * Same repair pass as the notification one, with OVERLAYED as the default. Here an exception
     * that ends the pass is printed instead of silently dropped.
     */
    private final void reconcileAdware(HashSet first, HashSet second, HashSet third) {
        FileStore store = new FileStore(this.dataDir, "adware", false);
        try {
            for (String packageName : (HashSet<String>) first)
                try {
                    AdwarePolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

            for (String packageName : (HashSet<String>) second)
                try {
                    AdwarePolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

            for (String packageName : (HashSet<String>) third)
                try {
                    AdwarePolicy.parseFrom(store.get(packageName));
                } catch (Exception unreadable) {
                    store.put(packageName, AdwarePolicy.newBuilder().setStatus(AdwareStatus.OVERLAYED).build().toByteArray());
                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            store.close();
        }
    }

    /**
     * Writes the cached list under the FileLocker opened with true. A write failure is swallowed,
     * leaving the in-memory list newer than the file.
     */
    private final void saveSignatures() {
        if (this.signatures != null) {
            FileLocker locker = new FileLocker(this.dataDir, "signature", true);
            try (FileOutputStream output = new FileOutputStream(this.signatureFile)) {
                this.signatures.writeTo(output);
            } catch (Exception e) {
            } finally {
                locker.release();
            }
        }
    }

    /**
     * Returns null when the store cannot return the entry.
     */
    private final byte[] loadPermissionBytes(String packageName) {
        FileStore store = new FileStore(this.dataDir, "permission", true);
        try {
            return store.get(packageName);
        } catch (Exception e) {
        } finally {
            store.close();
        }
        return null;
    }

    /**
     * Only the permission entry is deleted. Notification and adware bytes for the package are
     * kept.
     */
    private final void removePermissionBytes(String packageName) {
        FileStore store = new FileStore(this.dataDir, "permission", false);
        try {
            store.remove(packageName);
        } catch (Exception e) {
        } finally {
            store.close();
        }
    }

    private final byte[] loadNotificationBytes(String packageName) {
        FileStore store = new FileStore(this.dataDir, "notification", true);
        try {
            return store.get(packageName);
        } catch (Exception e) {
        } finally {
            store.close();
        }
        return null;
    }

    private final byte[] loadAdwareBytes(String packageName) {
        FileStore store = new FileStore(this.dataDir, "adware", true);
        try {
            return store.get(packageName);
        } catch (Exception e) {
        } finally {
            store.close();
        }
        return null;
    }

    /**
     * Looks the package up with flag 64 and returns its first matching entry. Any failure,
     * including a package that is not installed, gives null.
     */
    private final PackageSettings findSignatureEntryByPackage(String packageName) {
        PackageSettings entry = null;
        try {
            entry = findSignatureEntry(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
        } catch (Exception e) {
            return entry;
        }
        return entry;
    }

    /**
     * Zeroing installtime moves the package into the installtime = 0 set that listPackages returns
     * for a first argument of 0.
     */
    private final void resetInstallTime(String packageName) {
        try {
            ContentValues values = new ContentValues();
            values.put("installtime", 0);
            this.database.update("app_record", values, "pkg = ?", new String[]{packageName});
        } catch (Exception e) {
        }
    }

    private final void deleteAppRecord(String packageName) {
        try {
            this.database.delete("app_record", "pkg = ?", new String[]{packageName});
        } catch (Exception e) {
        }
    }

    /**
     * installedFilter filters on install time and modifiedFilter compares modify time with install
     * time. A negative value skips that filter, 1 selects the first form and any other value
     * selects the opposite. For example, (1, 0) becomes "installtime != 0 AND modifytime < installtime".
     */
    @Override
    public List listPackages(int installedFilter, int modifiedFilter) {
        Cursor cursor = null;
        StringBuffer selection = new StringBuffer();
        ArrayList conditions = new ArrayList();
        if (installedFilter >= 0)
            if (installedFilter == 1)
                conditions.add("installtime != 0");
            else
                conditions.add("installtime = 0");
        if (modifiedFilter >= 0)
            if (modifiedFilter == 1)
                conditions.add("modifytime >= installtime");
            else
                conditions.add("modifytime < installtime");
        // Conditions are joined with AND. With both arguments negative, no condition is added and
        // the selection string stays empty.
        if (conditions.size() > 0) {
            selection.append((String) conditions.get(0));
            for (int j = 1; j < conditions.size(); j++) {
                selection.append(" AND ");
                selection.append((String) conditions.get(j));
            }
        }
        ArrayList packageNames = new ArrayList();
        try {
            cursor = this.database.query("app_record", null, selection.toString(), null, null, null, null);
            Map records = AppRecord.mapFromCursor(cursor);
            // Only package names are returned. Query failures return the list gathered so far,
            // which is empty.
            packageNames.addAll(records.keySet());
            return packageNames;
        } catch (Exception e) {
            return packageNames;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public Map getNotificationPolicies(String[] packageNames) {
        HashMap result = new HashMap();
        FileStore store = new FileStore(this.dataDir, "notification", true);
        try {
            if (packageNames != null) {
                for (String packageName : packageNames)
                    try {
                        result.put(packageName, store.get(packageName));
                    } catch (Exception e) {
                    }
            } else
                return new HashMap<String, byte[]>(store.snapshot());

        } finally {
            store.close();
        }
        return result;
    }

    /**
     * systemFilter 1 keeps only system policies, 0 only non-system ones, and any other value
     * ignores the flag. A non-null ids keeps a policy only if its bits share a bit with the OR of
     * the array. For {0x4, 0x10} the mask is 0x14. An empty array gives mask 0, which drops
     * every entry it checks.
     */
    @Override
    public Map getPermissionPolicies(String[] packageNames, int systemFilter, int[] ids) {
        int flag = 0;
        Boolean system = null;
        if (systemFilter == 1)
            system = Boolean.valueOf(true);
        else if (systemFilter == 0)
            system = Boolean.valueOf(false);
        if (ids != null) {
            flag = 0;
            for (int i = 0; i < ids.length; i++)
                flag |= ids[i];
        } else {
            flag = -1;
        }
        HashMap result = new HashMap();
        FileStore store = new FileStore(this.dataDir, "permission", true);
        try {
            if (packageNames != null) {
                for (String packageName : packageNames) {
                    byte[] data = store.get(packageName);
                    // Names with no stored bytes are left out of the result.
                    if (data != null)
                        result.put(packageName, data);
                }
            } else {
                result.putAll(store.snapshot());
            }
            for (Iterator iterator = result.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Entries whose bytes fail to parse are kept unfiltered.
                try {
                    PermissionPolicy policy = PermissionPolicy.parseFrom((byte[]) entry.getValue());
                    if ((system != null) && (system.booleanValue() != policy.isEnabled())) {
                        iterator.remove();
                    } else if (ids != null)
                        if ((policy.getFlagBits() & flag) == 0)
                            iterator.remove();
                } catch (Exception unreadable) {
                }
            }

        } catch (Exception e) {
        } finally {
            store.close();
        }
        return result;
    }

    /**
     * Replaces the cached list's entries and timestamp with the reported ones and saves them to
     * the file. Nothing happens when no list can be loaded.
     */
    @Override
    public void setSignatureEntries(long lastModified, List entries) {
        loadSignatures();
        if (this.signatures != null) {
            SignatureListBuilder builder = this.signatures.toBuilder();
            builder.clearEntries();
            builder.setLastModified(lastModified);
            builder.setEntries(entries);
            this.signatures = builder.build();
            saveSignatures();
        }
    }

    public void setObserver(CommandRunner observer) {
        this.observer = observer;
    }

    /**
     * Stores the permission bytes first, then stamps modifytime and version through markModified. The
     * row's modifytime is therefore at least its install time, and listPackages(…, 1) lists it.
     * Listeners are called only when something changed, and a PermissionBits parse failure skips
     * every callback but not the stored bytes or the observer.
     */
    @Override
    public void setPermissionPolicy(String packageName, byte[] data, boolean modified, int explicitBits, int maskBits, int overrideBits) {
        savePermissionBytes(packageName, data);
        markModified(packageName);
        if ((modified) || (explicitBits != 0) || (maskBits != 0) || (overrideBits != 0)) {
            if (this.observer != null)
                this.observer.execute(packageName);
            try {
                PermissionBits record = new PermissionBits(data);
                if (modified)
                    this.callback.setPackageRecord(packageName, record);
                if (explicitBits != 0)
                    for (int i = 0; i < 32; i++) {
                        int j = 1 << i;
                        if ((explicitBits & j) != 0)
                            this.callback.setPackageRecordFlags(packageName, record, j);
                    }

                if (overrideBits != 0)
                    for (int k = 0; k < 32; k++) {
                        int m = 1 << k;
                        if ((overrideBits & m) != 0)
                            this.callback.setPackageRecordFlags(packageName, record, m);
                    }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the adware bytes, then notifies listeners. All four arrays must be non-null because
     * their lengths are read. setPackageConfig follows a config change, and updatePackageConfig
     * follows any non-empty list.
     */
    @Override
    public void setAdwarePolicy(String packageName, byte[] data, boolean changed, int[] allowedIds, int[] deniedIds, String[] promptNames, String[] ignoredNames) {
        saveAdwareBytes(packageName, data);
        if ((changed) || (allowedIds.length > 0) || (deniedIds.length > 0) || (promptNames.length > 0) || (ignoredNames.length > 0)) {
            if (this.observer != null)
                this.observer.execute(packageName);
            try {
                PolicyState state = new PolicyState(data);
                if (changed)
                    this.callback.setPackageConfig(packageName, state);
                if ((allowedIds.length > 0) || (deniedIds.length > 0) || (promptNames.length > 0) || (ignoredNames.length > 0))
                    this.callback.updatePackageConfig(packageName, state);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the notification bytes, then notifies listeners in the same way using ItemStateStore.
     * All three arrays must be non-null.
     */
    @Override
    public void setNotificationPolicy(String packageName, byte[] data, boolean changed, long[] newIds, long[] clearedIds, long[] flaggedIds) {
        saveNotificationBytes(packageName, data);
        if ((changed) || (newIds.length > 0) || (clearedIds.length > 0) || (flaggedIds.length > 0)) {
            if (this.observer != null)
                this.observer.execute(packageName);
            try {
                ItemStateStore store = new ItemStateStore(data);
                if (changed)
                    this.callback.setPackagePolicy(packageName, store);
                if ((newIds.length > 0) || (clearedIds.length > 0) || (flaggedIds.length > 0))
                    this.callback.updatePackagePolicy(packageName, store);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes the default permission, notification and adware policies in that order. An exception
     * in an earlier step skips the later ones.
     */
    public void writeBatch(ArrayList identities) {
        writePermissionBatch(identities);
        writeNotificationBatch(identities);
        writeAdwareBatch(identities);
    }

    /**
     * Each pass gets fresh copies, because reconcilePermissions removes members from its sets and
     * the callers' sets must stay intact for the next pass.
     */
    public void reconcileAll(HashSet first, HashSet second, HashSet third) {
        reconcilePermissions(new HashSet(first), new HashSet(second), new HashSet(third));
        reconcileNotifications(new HashSet(first), new HashSet(second), new HashSet(third));
        reconcileAdware(new HashSet(first), new HashSet(second), new HashSet(third));
    }

    @Override
    public void setAdwarePolicies(AdwareBatchInfo[] infos) {
        FileStore store = new FileStore(this.dataDir, "adware", false);
        try {
            for (AdwareBatchInfo info : infos)
                store.put(info.packageName, info.data);
        } catch (Exception e) {
        } finally {
            store.close();
        }
        for (AdwareBatchInfo info : infos)
            if ((info.configChanged) || (info.addedTypes.length > 0) || (info.removedTypes.length > 0) || (info.addedNames.length > 0) || (info.removedNames.length > 0)) {
                if (this.observer != null)
                    this.observer.execute(info.packageName);
                try {
                    PolicyState state = new PolicyState(info.data);
                    if (info.configChanged)
                        this.callback.setPackageConfig(info.packageName, state);
                    if ((info.addedTypes.length > 0) || (info.removedTypes.length > 0) || (info.addedNames.length > 0) || (info.removedNames.length > 0))
                        this.callback.updatePackageConfig(info.packageName, state);
                } catch (Exception e) {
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
    public boolean refreshPackage(String packageName) {
        boolean success = true;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
            PermissionBits record = new PermissionBits(refreshPermissionPolicy(packageInfo, true));
            ItemStateStore notificationState = new ItemStateStore(ensureNotificationPolicy(packageInfo));
            PolicyState adwareState = new PolicyState(ensureAdwarePolicy(packageInfo));
            updateAppRecord(packageName, new File(packageInfo.applicationInfo.sourceDir).lastModified());
            this.callback.reportPackageInfo(packageInfo, record, notificationState, adwareState);
            this.callback.removePackages(new String[]{packageName});
            if (this.observer != null)
                this.observer.execute(packageName);
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Returns the serialized signature list, or null when none can be loaded.
     */
    @Override
    public byte[] getSignatureList() {
        loadSignatures();
        if (this.signatures != null)
            return this.signatures.toByteArray();
        return null;
    }

    public final SQLiteDatabase getDatabase() {
        return this.database;
    }

    @Override
    public Map getAdwarePolicies(String[] packageNames) {
        HashMap result = new HashMap();
        FileStore store = new FileStore(this.dataDir, "adware", true);
        try {
            if (packageNames != null) {
                for (String packageName : packageNames)
                    try {
                        result.put(packageName, store.get(packageName));
                    } catch (Exception e) {
                    }
            } else
                return new HashMap<String, byte[]>(store.snapshot());

        } finally {
            store.close();
        }
        return result;
    }

    /**
     * Handles an APK file that is not installed. The app info is pointed at the given archive
     * path. Permissions come from the declared list because no uid grant can be checked. Install
     * time 0 keeps an existing time or leaves a new row at 0. Returns false on any failure, such
     * as an unreadable archive.
     */
    @Override
    public boolean scanArchive(String archivePath) {
        boolean success = false;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(archivePath, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
            packageInfo.applicationInfo.sourceDir = archivePath;
            packageInfo.applicationInfo.publicSourceDir = archivePath;
            refreshPermissionPolicy(packageInfo, false);
            ensureNotificationPolicy(packageInfo);
            ensureAdwarePolicy(packageInfo);
            updateAppRecord(packageInfo.packageName, 0L);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Always returns true. Database errors are swallowed by resetInstallTime.
     */
    @Override
    public boolean resetPackage(String packageName) {
        resetInstallTime(packageName);
        this.callback.clearPackage(packageName);
        return true;
    }

    /**
     * Deletes the row and the permission entry, and the notification and adware entries remain.
     * Always returns true.
     */
    @Override
    public boolean removePackage(String packageName) {
        deleteAppRecord(packageName);
        removePermissionBytes(packageName);
        this.callback.clearPackage(packageName);
        return true;
    }

    /**
     * Builds a permission policy from scratch, without the stored one, and returns its bytes
     * without saving them. Returns null if the package is not installed. The signature list is
     * used only if it was already loaded.
     */
    @Override
    public byte[] getDefaultPermissionPolicy(String packageName) {
        byte[] data = null;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
            PermissionPolicy policy = buildPermissionPolicy(packageInfo, null, findSignatureEntry(packageInfo), true).build();
            data = policy.toByteArray();
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    public byte[] getPermissionPolicy(String packageName) {
        return loadPermissionBytes(packageName);
    }

    @Override
    public byte[] getNotificationPolicy(String packageName) {
        return loadNotificationBytes(packageName);
    }

    @Override
    public byte[] getAdwarePolicy(String packageName) {
        return loadAdwareBytes(packageName);
    }

    /**
     * Loads the signature list first, then returns the serialized entry that matches the installed
     * package, or null.
     */
    @Override
    public byte[] getSignatureEntry(String packageName) {
        byte[] data = null;
        loadSignatures();
        PackageSettings entry = findSignatureEntryByPackage(packageName);
        if (entry != null)
            data = entry.toByteArray();
        return data;
    }

    /**
     * Stamps the current time as modifytime and sets version 82 on an existing row. A missing row
     * is not created, and failures are swallowed.
     */
    @Override
    public final void markModified(String packageName) {
        try {
            ContentValues values = new ContentValues();
            values.put("modifytime", Long.valueOf(System.currentTimeMillis()));
            values.put("version", Integer.valueOf(82));
            this.database.update("app_record", values, "pkg = ?", new String[]{packageName});
        } catch (Exception e) {
        }
    }
}
