/*
 * Runs a looper thread that batches package, permission, rule, text, hash and scan events and
 * merges them into one report file per day. The handler created in run queues events into the
 * pending lists, and saveCache loads the current day's file, rebuilds the name-to-position index
 * maps from it, applies each list in a fixed order, clears everything and writes the file back.
 * The index maps let updates replace a record by removing it and reinserting it at the same
 * position, so package positions stored in permission and rule records stay valid. cleanOldFiles
 * uploads and deletes report files from other days.
 */
package com.zenralix.security.service.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zenralix.security.service.reporting.ReportCache;
import com.zenralix.security.utility.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The handler created in run appends to the pending lists and calls saveCache and cleanOldFiles as
 * messages on this thread's looper, so those steps run one at a time.
 */
class CacheThread extends Thread {
    /**
     * Supplies the context used for the package manager and the info directory, and receives the
     * handler and latch set up in run.
     */
    final CacheService owner;

    /**
     * 用于根据包名判断包在buffer中的位置
     */
    private HashMap packageIndex = new HashMap<>();
    /**
     * 用于根据包名判断对应的权限缓存下标在buffer中的位置
     */
    private HashMap permissionIndex = new HashMap<>();
    /**
     * 用于根据包名判断规则缓存下标在buffer中位置
     */
    private HashMap ruleIndex = new HashMap<>();
    /**
     * 用于根据哈希判断对应的哈希缓存下标
     */
    private HashMap hashIndex = new HashMap<>();

    /**
     * PackageInfoEntry items from message 10, applied first in saveCache.
     */
    List packageInfos = new ArrayList<>();
    /**
     * PackageFlagEntry items from message 11, applied right after the package info entries.
     */
    List packageEvents = new ArrayList<>();
    /**
     * Package names from message 13; each ORs FLAG_EIGHT into that package's indexed permission
     * record.
     */
    List pendingNames = new ArrayList<>();

    /**
     * updated package name-permission pairs
     */
    List pendingPermissions = new ArrayList<>();

    /**
     * updated package name-permission pairs
     */
    List pendingRules = new ArrayList<>();


    /**
     * Strings from message 16, added to the text database's hash list and deduplicated by
     * hashCode.
     */
    List pendingRemovals = new ArrayList<>();

    /**
     * TextEntry items from message 18; saveCache writes them through writeNote into the notes
     * list.
     */
    List pendingLabels = new ArrayList<>();
    /**
     * TextEntry items from message 17; saveCache writes them through writeLabel into the labels
     * list.
     */
    List pendingFlags = new ArrayList<>();

    /**
     * ScanResult items from message 20, appended to the scan cache.
     */
    List pendingScans = new ArrayList<>();

    CacheThread(CacheService owner) {
        this.owner = owner;
    }

    /**
     * Empties both the index maps and the pending lists. loadFile only adds to the maps, so this
     * reset after each save keeps positions from an earlier load from mixing with a fresh one.
     */
    private void clearCaches() {
        packageIndex.clear();
        permissionIndex.clear();
        ruleIndex.clear();
        hashIndex.clear();

        packageInfos.clear();
        packageEvents.clear();
        pendingNames.clear();
        pendingPermissions.clear();
        pendingRules.clear();
        pendingRemovals.clear();
        pendingLabels.clear();
        pendingFlags.clear();
        pendingScans.clear();
    }

    /**
     * 将分析过的应用缓存存入Inf文件中
     */
    private void writeScanResult(ReportInfoBuilder inf, ScanResult sr) {
        // Copies the existing scan cache into a builder, or starts an empty one, and sets it back
        // at the end. The record is always appended, so a package scanned twice gets two records.
        ScanCacheBuilder cache = null;
        if (!inf.hasScanCache()) {
            cache = ScanCache.newBuilder();
        } else {
            cache = inf.getScanCache().toBuilder();
        }

        ScanRecordBuilder scanResult = ScanRecord.newBuilder();
        scanResult.setPackageName(sr.packageName);
        // Maps verdict 0 to ADWARE, 1 to NONADWARE, 2 to BLOCKFAIL and 3 to EXCEPTION; any other
        // value leaves the verdict unset, but the record is still added.
        switch (sr.verdict) {
            case 0: {
                scanResult.setVerdict(ScanVerdict.ADWARE);
                break;
            }
            case 1: {
                scanResult.setVerdict(ScanVerdict.NONADWARE);
                break;
            }

            case 3: {
                scanResult.setVerdict(ScanVerdict.EXCEPTION);
                break;
            }
            case 2: {
                scanResult.setVerdict(ScanVerdict.BLOCKFAIL);
                break;
            }
            default:
                break;

        }

        scanResult.setSignature(sr.signature);
        scanResult.setScore(sr.score);
        scanResult.setNote(sr.note);

        cache.addScanRecord(scanResult.build());
        inf.setScanCache(cache.build());
    }

    /**
     * 将权限缓存数据写入Inf文件的权限记录中
     */
    private void writePermissionEntry(ReportInfoBuilder inf, PermissionEntry ps) {
        PermissionRecordBuilder entry = null;
        // Defaults to appending at the end; this is overwritten below when the package already has
        // an indexed record.
        int entryIdx = inf.getPermissionRecordCount();

        if (permissionIndex.get(ps.packageName) != null) {
            entryIdx = (int) permissionIndex.get(ps.packageName);
            // An in-range record with the same permission is left unchanged, so newer flags or
            // value are dropped. A different permission takes the record out and reuses its
            // builder, so the update goes back at the same position. An index past the count falls
            // through to an append: index 5 with 3 records appends at 3.
            if (entryIdx >= 0 && entryIdx < inf.getPermissionRecordCount()) {
                entry = inf.getPermissionRecord(entryIdx).toBuilder();
                if (!entry.hasPermission() || !entry.getPermission().equals(ps.permission)) {
                    inf.removePermissionRecord(entryIdx);
                } else {
                    return;
                }
            }
        }

        // With no reusable record, a package record is created if missing so packageIndex can be
        // resolved below; then a new record is appended at the current end and permissionIndex
        // points at it.
        if (entry == null) {
            if (packageIndex.get(ps.packageName) == null) {
                PackageRecordBuilder pkg = PackageRecord.newBuilder();
                pkg.setPackageName(ps.packageName);
                // A new package record's flags come from the entry: none when FLAG_TWO is set,
                // otherwise 32, or 40 when FLAG_ONE is also set.
                if ((ps.flags & CacheService.FLAG_TWO) == 0) {
                    pkg.setFlags(32);
                    if ((ps.flags & CacheService.FLAG_ONE) != 0) {
                        pkg.setFlags(40);
                    }
                }

                inf.addPackageRecord(pkg);

                // The package was just appended, so its position is the new count minus one; 4
                // records give index 3.
                packageIndex.put(ps.packageName, inf.getPackageRecordCount() - 1);
            }

            entry = PermissionRecord.newBuilder();
            entryIdx = inf.getPermissionRecordCount();
            permissionIndex.remove(ps.packageName);
            permissionIndex.put(ps.packageName, entryIdx);
        }

        entry.setPermission(ps.permission);
        entry.setFlags(ps.flags);
        // Links the record to its package by position in the package list.
        entry.setPackageIndex(((int) packageIndex.get(ps.packageName)));
        // A null value keeps whatever value a reused record already had; a new record then gets no
        // value.
        if (ps.value != null) {
            entry.setValue(ps.value);
        }

        // Inserting at entryIdx either restores the removed record's position or appends when
        // entryIdx equals the count.
        inf.insertPermissionRecord(entryIdx, entry);
    }

    /**
     * 获取应用信息并加入到Inf文件的包记录中
     */
    private void writePackageInfo(ReportInfoBuilder inf, PackageInfoEntry pi) {
        try {
            PackageRecordBuilder pkg = null;
            int pkgIdx = inf.getPackageRecordCount();

            if (packageIndex.get(pi.packageName) != null) {
                pkgIdx = (int) packageIndex.get(pi.packageName);
                // An indexed, in-range record is removed and later reinserted at the same
                // position, so records that refer to packages by position still point at the right
                // one.
                if (pkgIdx >= 0 && pkgIdx < inf.getPackageRecordCount()) {
                    pkg = inf.getPackageRecord(pkgIdx).toBuilder();
                    inf.removePackageRecord(pkgIdx);
                }
            }

            if (pkg == null) {
                pkg = PackageRecord.newBuilder();
                pkg.setPackageName(pi.packageName);

                try {
                    // When the lookup throws, for example for a name the package manager does not
                    // know, the new record keeps no flags; a system app gets 40 and any other app
                    // gets 32.
                    ApplicationInfo info = owner.context.getPackageManager().getApplicationInfo(
                            pi.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        pkg.setFlags(40);
                    } else {
                        pkg.setFlags(32);
                    }
                } catch (Exception e) {
                    // ignore
                }

                // New records are appended, so the index recorded here is the count before
                // insertion.
                pkgIdx = inf.getPackageRecordCount();
                packageIndex.remove(pi.packageName);
                packageIndex.put(pi.packageName, pkgIdx);
            }

            // These four values overwrite any earlier ones; the receiver fills them with bit masks
            // built from the package's policy.
            pkg.setDangerous(pi.dangerous);
            pkg.setRiskDemand(pi.riskDemand);
            pkg.setRiskRequest(pi.riskRequest);
            pkg.setPermissions(pi.permissions);
            inf.insertPackageRecord(pkgIdx, pkg);
        } catch (Exception e) {
        }
    }

    /**
     * 将文本条目加入到Inf文件的文本库中
     */
    private void writeNote(ReportInfoBuilder inf, TextEntry te) {
        // The text database is copied to a builder and set back, so the notes, labels and hashes
        // already stored are kept.
        TextDatabaseBuilder textDB = null;
        if (!inf.hasTextDatabase()) {
            textDB = TextDatabase.newBuilder();
        } else {
            textDB = inf.getTextDatabase().toBuilder();
        }

        TextRecordBuilder textEntry = TextRecord.newBuilder();
        textEntry.setPackageName(te.packageName);
        // Every ASCII letter and digit becomes a space and other characters stay, so the length is
        // unchanged; for example "Ab1 好" becomes four spaces followed by 好.
        String t = te.text.replaceAll("[a-zA-Z0-9]", " ");
        textEntry.setText(t);

        textDB.addNote(textEntry.build());
        inf.setTextDatabase(textDB.build());
    }

    /**
     * 将应用Label加入到Inf文件的文本库中
     */
    private void writeLabel(ReportInfoBuilder inf, TextEntry label) {
        TextDatabaseBuilder textDB = null;
        if (!inf.hasTextDatabase()) {
            textDB = TextDatabase.newBuilder();
        } else {
            textDB = inf.getTextDatabase().toBuilder();
        }

        TextRecordBuilder textEntry = TextRecord.newBuilder();
        textEntry.setPackageName(label.packageName);
        // Uses the same masking as writeNote; the result goes to the labels list instead of the
        // notes list.
        String t = label.text.replaceAll("[a-zA-Z0-9]", " ");
        textEntry.setText(t);


        textDB.addLabel(textEntry.build());
        inf.setTextDatabase(textDB.build());
    }

    /**
     * 根据应用包名获取应用的标识信息并加入到Inf文件的包记录中
     */
    private void writePackageFlags(ReportInfoBuilder inf, PackageFlagEntry pfe) {
        try {
            PackageRecordBuilder pkg = null;
            int pkgIdx = inf.getPackageRecordCount();

            if (packageIndex.get(pfe.packageName) != null) {
                pkgIdx = (int) packageIndex.get(pfe.packageName);
                if (pkgIdx >= 0 && pkgIdx < inf.getPackageRecordCount()) {
                    pkg = inf.getPackageRecord(pkgIdx).toBuilder();
                    inf.removePackageRecord(pkgIdx);
                }
            }

            if (pkg == null) {
                pkg = PackageRecord.newBuilder();
                pkg.setPackageName(pfe.packageName);

                try {
                    ApplicationInfo info = owner.context.getPackageManager().getApplicationInfo(
                            pfe.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    // A new record gets 40 for a system app, 32 for an app on external storage,
                    // and no flags otherwise or when the lookup fails.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        pkg.setFlags(40);
                    } else if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        pkg.setFlags(32);
                    }
                } catch (Exception e) {
                    // ignore
                }

                pkgIdx = inf.getPackageRecordCount();
                packageIndex.remove(pfe.packageName);
                packageIndex.put(pfe.packageName, pkgIdx);
            }

            // Enabled entries OR the bits in and disabled ones clear them; flags 40 with an
            // enabled 256 become 296, and clearing 8 from 296 leaves 288.
            if (pfe.enabled) {
                pkg.setFlags(pkg.getFlags() | pfe.flags);
            } else {
                pkg.setFlags(pkg.getFlags() & ~pfe.flags);
            }
            inf.insertPackageRecord(pkgIdx, pkg);
        } catch (Exception e) {
        }
    }

    /**
     * 将信息标记加入到Inf文件的权限记录中
     */
    private void markEntryFlag(ReportInfoBuilder inf, String packageName) {
        // Only a package whose permission record is indexed and in range is marked; others are
        // ignored. The flag is ORed, so repeated marks leave the same value.
        if (permissionIndex.get(packageName) != null) {
            int entryIdx = (int) permissionIndex.get(packageName);
            if (entryIdx >= 0 && entryIdx < inf.getPermissionRecordCount()) {
                PermissionRecordBuilder entry = inf.getPermissionRecord(entryIdx).toBuilder();
                entry.setFlags(entry.getFlags() | CacheService.FLAG_EIGHT);

                // Removing and reinserting at entryIdx replaces the record without changing its
                // position.
                inf.removePermissionRecord(entryIdx);
                inf.insertPermissionRecord(entryIdx, entry);
            }
        }
    }

    /**
     * 删除旧的Inf文件
     */
    final void cleanOldFiles(boolean forcedCleanup) {
        // A file that cannot be read is skipped and kept; the remaining files are still handled.
        try {
            // Days since the epoch in UTC, zero-padded to eight digits to match the file name
            // prefix; day 19000 gives "00019000".
            String currentDay = String.format("%08d", System.currentTimeMillis() / (3600L * 24L * 1000L));

            File dir = new File(DeviceUtil.getInfoDir(owner.context));
            if (dir.exists() && dir.isDirectory()) {
                for (File f : dir.listFiles(new InfFileFilter(this))) {
                    String fName = f.getName();
                    // Each .inf file whose name does not start with today's day, or every .inf
                    // file when forcedCleanup is set, is read, passed to ReportCache for upload
                    // and deleted.
                    if (!fName.startsWith(currentDay) || forcedCleanup) {
                        ReportInfoBuilder inf;
                        try (FileInputStream fileInputStream = new FileInputStream(f)) {
                            inf = ReportInfo.newBuilder().mergeFrom(fileInputStream);
                        } catch (Exception e) {
                            continue;
                        }
                        ReportCache.getInstance().appendInfo(inf.buildPartial());
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载Inf文件，并将每个字段数据加入到相应的HashMap中
     */
    private ReportInfoBuilder loadFile() {
        ReportInfoBuilder inf = null;
        try {
            long currentDay = System.currentTimeMillis() / (3600L * 24L * 1000L);

            // Today's file is <info dir>/<8-digit day>.inf, the same name saveCache writes when
            // the stored day is today.
            String infName = String.format("%s/%08d%s",
                    DeviceUtil.getInfoDir(owner.context), currentDay, ".inf");
            File f = new File(infName);
            if (f.exists()) {
                try (FileInputStream fileInputStream = new FileInputStream(f)) {
                    inf = ReportInfo.newBuilder().mergeFrom(fileInputStream);
                }
            }
        } catch (Exception e) {
        }

        // A missing or unreadable file yields an empty builder, so the save starts a fresh report.
        if (inf == null) {
            inf = ReportInfo.newBuilder();
        }

        // Maps package names to list positions; a name listed twice keeps the later position.
        for (int idx = 0; idx < inf.getPackageRecordCount(); ++idx) {
            PackageRecord pkg = inf.getPackageRecord(idx);
            packageIndex.put(pkg.getPackageName(), idx);
        }

        // Permission records are keyed by the name of the package they point to, so a package with
        // several records maps to the last one.
        for (int idx = 0; idx < inf.getPermissionRecordCount(); ++idx) {
            PermissionRecord entry = inf.getPermissionRecord(idx);
            PackageRecord pkg = inf.getPackageRecord(entry.getPackageIndex());
            permissionIndex.put(pkg.getPackageName(), idx);
        }

        for (int idx = 0; idx < inf.getRuleRecordCount(); ++idx) {
            RuleRecord entry = inf.getRuleRecord(idx);
            PackageRecord pkg = inf.getPackageRecord(entry.getPackageIndex());
            ruleIndex.put(pkg.getPackageName(), idx);
        }

        if (inf.hasTextDatabase()) {
            // Hashes are keyed by String.hashCode, matching the lookup in writeHash.
            for (int idx = 0; idx < inf.getTextDatabase().getHashCount(); ++idx) {
                String removedHash = inf.getTextDatabase().getHash(idx);
                hashIndex.put(removedHash.hashCode(), idx);
            }
        }

        return inf;
    }

    /**
     * Works like writePermissionEntry on the rule list: an indexed rule with the same permission
     * is left as is, a different one is replaced at its position, and otherwise a package record
     * is ensured and a rule is appended. Rules carry no value.
     */
    private void writeRuleEntry(ReportInfoBuilder inf, PermissionEntry ps) {
        RuleRecordBuilder entry = null;
        int entryIdx = inf.getRuleRecordCount();

        if (ruleIndex.get(ps.packageName) != null) {
            entryIdx = (int) ruleIndex.get(ps.packageName);
            if (entryIdx >= 0 && entryIdx < inf.getRuleRecordCount()) {
                entry = inf.getRuleRecord((int) ruleIndex.get(ps.packageName)).toBuilder();
                if (!entry.hasPermission() || !entry.getPermission().equals(ps.permission)) {
                    inf.removeRuleRecord(entryIdx);
                } else {
                    return;
                }
            }
        }

        if (entry == null) {
            if (packageIndex.get(ps.packageName) == null) {
                PackageRecordBuilder pkg = PackageRecord.newBuilder();
                pkg.setPackageName(ps.packageName);
                if ((ps.flags & CacheService.FLAG_TWO) == 0) {
                    pkg.setFlags(32);
                    if ((ps.flags & CacheService.FLAG_ONE) != 0) {
                        pkg.setFlags(40);
                    }
                }

                inf.addPackageRecord(pkg);

                packageIndex.put(ps.packageName, inf.getPackageRecordCount() - 1);
            }

            entry = RuleRecord.newBuilder();
            entryIdx = inf.getRuleRecordCount();
            ruleIndex.remove(ps.packageName);
            ruleIndex.put(ps.packageName, entryIdx);
        }

        entry.setPermission(ps.permission);
        entry.setFlags(ps.flags);
        entry.setPackageIndex(((int) packageIndex.get(ps.packageName)));

        inf.insertRuleRecord(entryIdx, entry);
    }

    /**
     * 将字符串加入到Inf文件的文本库中，按哈希去重
     */
    private void writeHash(ReportInfoBuilder inf, String hash) {
        // Deduplicates by String.hashCode, so a string is skipped whenever a stored string has the
        // same hash code, not only when the strings are equal.
        int hashIdx = hash.hashCode();
        if (hashIndex.get(hashIdx) == null) {
            TextDatabaseBuilder hashDB = null;
            if (!inf.hasTextDatabase()) {
                hashDB = TextDatabase.newBuilder();
            } else {
                hashDB = inf.getTextDatabase().toBuilder();
            }

            hashDB.addHash(hash);
            inf.setTextDatabase(hashDB.build());
            // The new hash is last in the list, so its position is the count minus one.
            hashIndex.put(hashIdx, hashDB.getHashCount() - 1);
        }
    }

    /**
     * Returns true when the write fails or when the file's stored day differs from today; the
     * handler then runs cleanup at once.
     */
    final boolean saveCache() {
        boolean delayCleanup = true;

        ReportInfoBuilder inf = loadFile();

        // Package records are updated first, so permission and rule entries in the same batch
        // reuse them instead of creating records with flags taken from the entry.
        for (PackageInfoEntry ai : (List<PackageInfoEntry>) packageInfos) {
            writePackageInfo(inf, ai);
        }
        for (PackageFlagEntry pfe : (List<PackageFlagEntry>) packageEvents) {
            writePackageFlags(inf, pfe);
        }

        // Marking runs before this batch's permission entries are written, so it only reaches
        // permission records loaded from the file.
        for (String pkg : (List<String>) pendingNames) {
            markEntryFlag(inf, pkg);
        }

        for (PermissionEntry ps : (List<PermissionEntry>) pendingPermissions) {
            writePermissionEntry(inf, ps);
        }

        for (PermissionEntry ps : (List<PermissionEntry>) pendingRules) {
            writeRuleEntry(inf, ps);
        }

        for (String hash : (List<String>) pendingRemovals) {
            writeHash(inf, hash);
        }

        for (TextEntry be : (List<TextEntry>) pendingLabels) {
            writeNote(inf, be);
        }

        for (TextEntry be : (List<TextEntry>) pendingFlags) {
            writeLabel(inf, be);
        }

        for (ScanResult sr : (List<ScanResult>) pendingScans) {
            writeScanResult(inf, sr);
        }

        // Pending lists and index maps are cleared before the write, so queued events are dropped
        // even if the write below fails.
        clearCaches();

        try {
            long currentDay = System.currentTimeMillis() / (3600L * 24L * 1000L);
            // A file loaded from disk keeps its own day; only a new report is given today's.
            if (!inf.hasDay()) {
                inf.setDay(currentDay);
            }

            // The name comes from the stored day, so a report is always written back to the file
            // for its own day.
            String infName = String.format("%s/%08d%s",
                    DeviceUtil.getInfoDir(owner.context), inf.getDay(), ".inf");
            File f = new File(infName);
            // The device id is set only once per file; a loaded file keeps the id it already has.
            if (!inf.hasDeviceId()) {
                inf.setDeviceId(DeviceUtil.getDeviceId(owner.context));
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
                inf.build().writeTo(fileOutputStream);
            }
            // 文件记录的日期不是今天时返回true
            delayCleanup = (inf.getDay() != currentDay);
        } catch (Exception e) {
        }

        return delayCleanup;
    }

    @Override
    public void run() {
        // The looper must be prepared before the handler is created, because the handler binds to
        // the looper of the thread that creates it.
        Looper.prepare();
        owner.handler = new CacheHandler(this);
        // Counts down only after owner.handler is assigned, so a thread waiting on readyLatch sees
        // the handler set.
        owner.readyLatch.countDown();
        // Blocks here handling messages until message 0 quits the looper.
        Looper.loop();
    }
}
