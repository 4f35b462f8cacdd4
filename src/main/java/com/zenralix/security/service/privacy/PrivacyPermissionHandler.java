/*
 * Bridges the permission-control core to the rest of the app in three ways: it builds a signature
 * list of preset package masks, it moves records from the older lbe_security.db database into the
 * new store, and it turns core callbacks into intents sent through BroadcastManager. resolve
 * merges three sources into one SignatureList: the app's own entry, the protobuf rule file and an
 * optional JSON config. onCreate, onUpgrade and importAppRecords each open the old database, map
 * its uid or package rows to package names, and write them into the database or FileStore they are
 * given. Several SDK callbacks are empty, while others forward to HipsManager or
 * SecurityPromptHandler.
 */
package com.zenralix.security.service.privacy;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.SparseArray;

import com.zenralix.security.Preferences;
import com.zenralix.security.proto.Rule;
import com.zenralix.security.proto.RuleSet;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.core.PermissionGroup;
import com.zenralix.security.service.core.proto.AdwareStatus;
import com.zenralix.security.service.core.proto.PackageSettings;
import com.zenralix.security.service.core.proto.PermissionPolicy;
import com.zenralix.security.service.core.proto.SignatureList;
import com.zenralix.security.service.core.proto.SignatureListBuilder;
import com.zenralix.security.service.core.sdk.PermissionRequestImpl;
import com.zenralix.security.service.core.sdk.SDKListener;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.storage.ContextResolver;
import com.zenralix.security.service.core.sdk.storage.DatabaseCallback;
import com.zenralix.security.service.core.sdk.storage.PackageStorageConfig;
import com.zenralix.security.service.core.sdk.storage.SignatureHasher;
import com.zenralix.security.service.core.sdk.model.AppRecord;
import com.zenralix.security.service.core.sdk.model.ItemStateStore;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.core.sdk.model.PolicyState;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.ui.SecurityPromptHandler;
import com.zenralix.security.utility.FileStore;
import com.zenralix.security.utility.IPLongSparseArrayInt;
import com.zenralix.security.utility.ResourceUnpacker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyPermissionHandler implements PackageStorageConfig, DatabaseCallback, ContextResolver, SDKListener
{
    private Context context;
    /**
     * Broadcast sender shared by every callback below that announces package, trust, permission or
     * event changes.
     */
    private BroadcastManager permissionManager;
    /**
     * Maps keys to IPLongSparseArrayInt values. copyPackageMap reads it while holding this map's
     * own monitor, so any writer must lock the same object for a copy to be consistent.
     */
    private HashMap packageSparseMap;

    public PrivacyPermissionHandler(Context context)
    {
        this.context = context;
        this.permissionManager = LocalBroadcastManager.getInstance();
        this.packageSparseMap = new HashMap();
    }

    private void notifyPackage(String packageName, PolicyState state)
    {
    }

    /**
     * Returns current unchanged unless the rule file needs reloading. When it does, the package
     * list is rebuilt from scratch while current's other fields are kept. A null current always
     * forces the JSON to be read, but the rules still load only when isRawUpToDate is false.
     */
    @Override
    public SignatureList resolve(Context context, SignatureList current)
    {
        File configFile = new File("/system/etc/permission_config.json");
        JSONObject config = null;
        if (configFile.exists())
        {
            // The system config is reread only when its modification time differs from the one
            // stored in current. Otherwise config stays null, and its packages are left out of any
            // rebuild.
            if (current == null || configFile.lastModified() != current.getLastModified())
            {
                try (BufferedReader reader = new BufferedReader(new FileReader(configFile)))
                {
                    StringBuffer buffer = new StringBuffer();
                    String line;

                    // Reads the whole file line by line, restoring the newline that readLine
                    // drops, so the JSON parser sees the original layout.
                    do
                    {
                        line = reader.readLine();

                        if (line == null)
                        {
                            break;
                        }

                        buffer.append(line);
                        buffer.append('\n');
                    }
                    while (true);

                    config = new JSONObject(buffer.toString());
                }
                catch (Exception e)
                {
                    // Any read or parse failure leaves config null, so the rebuild continues from
                    // the rules alone.
                    ;
                }
            }
        }
        else if (current == null || !ResourceUnpacker.isJsonUpToDate("bwlist.ini"))
        {
            try
            {
                config = new JSONObject(ResourceUnpacker.readAssetText("bwlist.ini"));
            }
            catch (Exception e)
            {
                ;
            }
        }

        RuleSet rules = null;
        // Parsed only when the unpacked bwpb.bin is stale. If it is current, or if parsing fails,
        // rules stays null and current is returned as it was.
        if (!ResourceUnpacker.isRawUpToDate("bwpb.bin"))
        {
            try (FileInputStream input = new FileInputStream(ResourceUnpacker.getRawFile("bwpb.bin")))
            {
                rules = RuleSet.parseFrom(input);
            }
            catch (Exception e)
            {
                ;
            }
        }

        if (rules != null)
        {
            SignatureListBuilder builder = SignatureList.newBuilder();

            // A fresh list starts with modification time 0 and the bundled bwpb version. An
            // existing list keeps its fields but drops all its packages, so re-adding them below
            // creates no duplicates.
            if (current == null)
            {
                builder.setLastModified(0L);
                builder.setVersion(ResourceUnpacker.getVersion("bwpb.bin"));
            }
            else
            {
                builder.mergeFrom(current);
                builder.clearPackages();
            }

            String packageName = this.context.getPackageName();

            try
            {
                // Flag 64 asks the package manager to fill in signatures, which md5Signatures
                // needs. The app itself is added first, with every accept bit set, no prompt or
                // reject bits, and type 3.
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                builder.addPackage(PackageSettings.newBuilder().setPackageName(packageName)
                        .setSignature(SignatureHasher.md5Signatures(packageInfo.signatures))
                        .setAcceptMask(Integer.MAX_VALUE).setPromptMask(0).setRejectMask(0).setType(3).build());
                Iterator iterator = rules.getRuleList().iterator();

                while (iterator.hasNext())
                {
                    Rule rule = (Rule)iterator.next();
                    // Entries naming this app are skipped, so the rules cannot override its own
                    // full-accept entry.
                    boolean isSelf = packageName.equals(rule.getName());

                    if (!isSelf)
                    {
                        // The masks are recovered by XOR-ing the rule's fields
                        int acceptMask = (int)(rule.getCreatedTime() ^ rule.getHits() ^ rule.getUpdatedTime());
                        // Uses the same three-field XOR with the size in place of the created
                        // time. Example: with created 12, hits 3, updated 5 and size 9, accept is
                        // 12^3^5 = 10 and reject is 9^5^3 = 15.
                        int rejectMask = (int)(rule.getSizeBytes() ^ rule.getUpdatedTime() ^ rule.getHits());
                        // Rule entries get an empty signature, no prompt bits and type 1.
                        builder.addPackage(PackageSettings.newBuilder().setPackageName(rule.getName()).setSignature("")
                                .setAcceptMask(acceptMask).setPromptMask(0).setRejectMask(rejectMask).setType(1)
                                .build());
                    }
                }
                if (config != null)
                {
                    // Each element of Packages is read as an array of name, accept mask, reject
                    // mask and signature. These entries are appended after the rules, so a package
                    // listed in both sources gets two entries.
                    JSONArray packages = config.getJSONArray("Packages");
                    int index = 0;

                    for (int count = packages.length(); index < count; ++index)
                    {
                        JSONArray entry = packages.getJSONArray(index);
                        String entryName = entry.getString(0);
                        boolean isSelf = packageName.equals(entryName);

                        if (!isSelf)
                        {
                            builder.addPackage(PackageSettings.newBuilder().setPackageName(entry.getString(0))
                                    .setSignature(entry.getString(3)).setAcceptMask(entry.getInt(1)).setPromptMask(0)
                                    .setRejectMask(entry.getInt(2)).setType(1).build());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // A failure here, such as a missing JSON key, stops adding packages, but the
                // partly filled builder is still built and returned.
                e.printStackTrace();
            }

            current = builder.build();
        }

        return current;
    }

    @Override
    public void reportPackageScan(int uid, int pid, int type, String packageName, String title, String content,
            String detail, int action, String[] extras)
    {
    }

    /**
     * Broadcasts the package name, the serialized permission bits and the PackageInfo itself, then
     * passes the policy state on to notifyPackage.
     */
    @Override
    public void reportPackageInfo(PackageInfo info, PermissionBits permissions, ItemStateStore itemStates,
            PolicyState policyState)
    {
        this.permissionManager.sendBroadcast(new Intent("com.zenralix.security.intent.package_add")
                .putExtra("pkg_name", info.packageName).putExtra("package", permissions.toBytes())
                .putExtra("package_info", info));
        this.notifyPackage(info.packageName, policyState);
    }

    /**
     * Runs when the new database is first created. It copies every row of the old permissionrecord
     * table into eventlog, turning the old uid column into a package name.
     */
    @Override
    public void onCreate(SQLiteDatabase database)
    {
        SparseArray uidPackages = new SparseArray();
        List packages = this.context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        Iterator iterator = packages.iterator();

        String packageName;

        // Only the first package seen for each uid is kept. When several packages share a uid, old
        // records are credited to whichever one the package manager lists first.
        while (iterator.hasNext())
        {
            PackageInfo info = (PackageInfo)iterator.next();
            ApplicationInfo appInfo = info.applicationInfo;
            int uid = appInfo.uid;
            int index = uidPackages.indexOfKey(uid);

            if (index < 0)
            {
                int ownerUid = info.applicationInfo.uid;
                packageName = info.packageName;
                uidPackages.put(ownerUid, packageName);
            }
        }

        SQLiteDatabase oldDatabase = this.context.openOrCreateDatabase("lbe_security.db", Context.MODE_WORLD_READABLE, null);

        try
        {
            Cursor cursor = oldDatabase.query("permissionrecord", null, null, null, null, null, null);
            int titleIndex = cursor.getColumnIndex("title");
            int contentIndex = cursor.getColumnIndex("content");
            int pkgIndex = cursor.getColumnIndex("pkg");
            int timestampIndex = cursor.getColumnIndex("timestamp");
            int actionIndex = cursor.getColumnIndex("action");
            int typeIndex = cursor.getColumnIndex("type");

            while (cursor.moveToNext())
            {
                String title = cursor.getString(titleIndex);
                String content = cursor.getString(contentIndex);
                int pkg = cursor.getInt(pkgIndex);
                long timestamp = cursor.getLong(timestampIndex);
                int action = cursor.getInt(actionIndex);
                int type = cursor.getInt(typeIndex);
                // The old pkg column holds a uid. Rows whose uid has no installed package are
                // dropped.
                String pkgName = (String)uidPackages.get(pkg);

                if (pkgName != null)
                {
                    ArrayList extras = new ArrayList();
                    ContentValues values = EventLog.buildContentValues(pkgName, type, timestamp, title, content, action, extras);
                    String table = "eventlog";
                    // replace overwrites a row whose key already exists instead of failing on the
                    // conflict.
                    database.replace(table, null, values);
                }
            }

            cursor.close();
        }
        catch (Exception e)
        {
            // On any error the migration stops silently, and the finally block still closes the
            // old database.
            return;
        }
        finally
        {
            if (oldDatabase != null)
            {
                oldDatabase.close();
            }
        }
    }

    /**
     * Does work only for an upgrade from version 1, rereading the old records and rewriting the
     * action of each matching eventlog row. Any other old version changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (oldVersion == 1)
        {
            SparseArray uidPackages = new SparseArray();
            List packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            Iterator iterator = packages.iterator();

            while (iterator.hasNext()) {
                PackageInfo info = (PackageInfo)iterator.next();
                ApplicationInfo appInfo = info.applicationInfo;
                int uid = appInfo.uid;
                int indexInTopApps = uidPackages.indexOfKey(uid);
                if (indexInTopApps < 0) {
                    uid = info.applicationInfo.uid;
                    String pkg = info.packageName;
                    uidPackages.put(uid, pkg);
                }
            }


            SQLiteDatabase oldDatabase = context.openOrCreateDatabase("lbe_security.db", Context.MODE_WORLD_READABLE, null);

            try {
                Cursor cursor = oldDatabase.query("permissionrecord", null, null, null, null, null, null);
                int pkgIndex = cursor.getColumnIndex("pkg");
                int timestampIndex = cursor.getColumnIndex("timestamp");
                int actionIndex = cursor.getColumnIndex("action");
                int typeIndex = cursor.getColumnIndex("type");
                while (cursor.moveToNext()) {
                    int pkg = cursor.getInt(pkgIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    int action = cursor.getInt(actionIndex);
                    // Old action codes are shifted up by one, so an old action of 2 becomes 3 in
                    // eventlog.
                    action = action + 1;
                    int type = cursor.getInt(typeIndex);
                    String appName = (String)uidPackages.get(pkg);
                    if (appName != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("action", Integer.valueOf(action));
                        String[] args = {appName, Long.toString(timestamp), Integer.toString(type)};
                        // Rows are matched on package name, timestamp and type, the same values
                        // onCreate copied, so every migrated row with that triple is updated.
                        db.update("eventlog", cv, "pkg=? AND timestamp=? AND type=?", args);
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (oldDatabase != null)
                    oldDatabase.close();
            }
        }
    }

    /**
     * Converts each row of the old package table into two things: an app_record row in database,
     * and a serialized PermissionBits stored in the FileStore named permission under src.
     */
    @Override
    public void importAppRecords(SQLiteDatabase database, String src) {
        FileStore store;
        Cursor cursor;
        store = new FileStore(src, "permission", false);
        SQLiteDatabase oldDatabase = null;
        try {
            oldDatabase = context.openOrCreateDatabase("lbe_security.db", Context.MODE_WORLD_READABLE, null);
            cursor = oldDatabase.query("package", null, null, null, null, null, null);

            int nameIndex = cursor.getColumnIndex("package");
            int acceptIndex = cursor.getColumnIndex("accept");
            int promptIndex = cursor.getColumnIndex("prompt");
            int rejectIndex = cursor.getColumnIndex("reject");
            int maskIndex = cursor.getColumnIndex("mask");
            int ignoreTrustIndex = cursor.getColumnIndex("trust");

            while (cursor.moveToNext()) {

                String packageName = cursor.getString(nameIndex);
                int accept = cursor.getInt(acceptIndex);
                int prompt = cursor.getInt(promptIndex);
                int reject = cursor.getInt(rejectIndex);
                int mask = cursor.getInt(maskIndex);
                boolean ignoreTrust = cursor.getInt(ignoreTrustIndex) != 0;
                long lastModify = 0;
                long install = 0;
                try {
                    // If the package is no longer installed, both times stay 0. Otherwise both
                    // come from the APK file's modification time.
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    lastModify = install = (new File(info.sourceDir)).lastModified();
                } catch (Exception e) {
                    ;
                }

                ContentValues cv = (new AppRecord(packageName, lastModify, install, 0x52)).toContentValues();
                database.replace("app_record", null, cv);
                PermissionBits record = new PermissionBits(PermissionPolicy.newBuilder().setLevelBits(0L).setFlagBits(0)
                        .setEnabled(false).build());
                record.setEnabled(ignoreTrust);

                // Walks all 32 bits. A bit set only in mask just registers the permission. Among
                // the state masks, accept wins over prompt and prompt wins over reject. Example:
                // bit 2 set in both accept and reject gets state 3.
                for (int i = 0; i < 32; ++i) {
                    int flag = 1 << i;
                    if ((flag & mask) != 0) {
                        record.addBit(flag);
                    }

                    if ((flag & accept) != 0) {
                        record.addBit(flag);
                        record.setLevel(flag, 3);
                    } else if ((flag & prompt) != 0) {
                        record.addBit(flag);
                        record.setLevel(flag, 2);
                    } else if ((flag & reject) != 0) {
                        record.addBit(flag);
                        record.setLevel(flag, 1);
                    }
                }
                // The FileStore is keyed by package name, so a repeated name overwrites the
                // earlier entry.
                store.put(packageName, record.toBytes());
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (store != null)
                store.close();

            if (oldDatabase != null)
                oldDatabase.close();

        }

    }

    /**
     * Broadcasts the event, then keeps a running pair of counters in a sticky intent. It reads the
     * last counts, adds one to the matching counter and sends both back.
     */
    @Override
    public void reportEvent(EventLog log)
    {
        this.permissionManager.sendBroadcast(new Intent("com.zenralix.security.intent.hips_event").putExtra("event", log));

        String eventLogActionCount = "com.zenralix.security.intent.hips_eventcount";
        int securityCount = 0;
        int privacyCount = 0;
        // A null receiver only fetches the stored count intent. When none exists, both counts
        // start at 0.
        Intent counts = this.permissionManager.registerReceiver(null, eventLogActionCount);

        if (counts != null) {
            securityCount = counts.getIntExtra("security_count", 0);
            privacyCount = counts.getIntExtra("privacy_count", 0);
        }

        int groupId = 50794620;
        PermissionGroup privacyPermission = HipsPermission.findGroup(groupId);
        // Events whose type is an item of this group count as privacy, and all others as security.
        // If the group is not found, neither count changes. Example: with security 4 and privacy
        // 2, a privacy event sends 4 and 3.
        if (privacyPermission != null) {
            if (privacyPermission.findItem(log.getType()) != null) {
                ++privacyCount;
            } else {
                ++securityCount;
            }
        }

        this.permissionManager.sendStickyBroadcast(new Intent(eventLogActionCount)
                .putExtra("security_count", securityCount).putExtra("privacy_count", privacyCount));
    }

    @Override
    public void sendMessage(SDKMessage message)
    {
        HipsManager.sendMessage(message);
    }

    /**
     * On the main thread the request is answered at once with result 3. A request from any other
     * thread is posted to SecurityPromptHandler and answered later.
     */
    @Override
    public void setPermissionRequest(PermissionRequestImpl request)
    {
        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        Thread currentThread = Thread.currentThread();

        if (mainThread != currentThread)
        {
            SecurityPromptHandler handler = SecurityPromptHandler.getInstance();
            handler.postRequest(request);
        }
        else
        {
            request.onResult(3);
        }
    }

    @Override
    public void clearPackage(String packageName)
    {
        this.permissionManager.sendBroadcast(new Intent("com.zenralix.security.intent.package_remove")
                .putExtra("pkg_name", packageName));
    }

    /**
     * Only flags equal to 1 has any effect. In that case the package's policy is fetched, its
     * state is set to BLOCKED, and it is stored back through the controller.
     */
    @Override
    public void setPackageFlags(String packageName, int flags)
    {
        if (flags == 1)
        {
            PolicyState state = HipsManager.getController().getPackageConfig(packageName);
            AdwareStatus status = AdwareStatus.BLOCKED;

            if (flags == 0)
            {
                status = AdwareStatus.OVERLAYED;
            }
            else if (flags == -1)
            {
                status = AdwareStatus.WHITELISTED;
            }

            state.setState(status);

            HipsManager.getController().savePackageConfig(packageName, state);
        }
    }

    /**
     * Forwards the update to the log service. Any exception, including one from fetching the
     * service, is swallowed, so callers never see a failure.
     */
    @Override
    public void setPackageFlagsWithSource(String packageName, int flags, String source)
    {
        try
        {
            HipsManager.fetchLogService().updatePackage(packageName, flags, source, true);
        }
        catch (Exception e)
        {
            ;
        }
    }

    @Override
    public void putPackageData(String packageName, long timestamp, int type, byte[] data)
    {
    }

    @Override
    public void setPackageConfig(String packageName, PolicyState state)
    {
        this.notifyPackage(packageName, state);
    }

    @Override
    public void setPackagePolicy(String packageName, ItemStateStore itemStates)
    {
    }

    /**
     * Broadcasts a trust change carrying the package name and its serialized permission bits.
     */
    @Override
    public void setPackageRecord(String packageName, PermissionBits permissions)
    {
        BroadcastManager manager = this.permissionManager;
        Intent intent = (new Intent("com.zenralix.security.intent.package_trust")).putExtra("pkg_name", packageName);
        byte[] data = permissions.toBytes();
        Intent broadcast = intent.putExtra("package", data);
        manager.sendBroadcast(broadcast);
    }

    /**
     * Works like setPackageRecord, but adds the id of the changed permission under permId and uses
     * the package_permission action.
     */
    @Override
    public void setPackageRecordFlags(String packageName, PermissionBits permissions, int permId)
    {
        BroadcastManager manager = this.permissionManager;

        Intent intent = (new Intent("com.zenralix.security.intent.package_permission")).putExtra("pkg_name", packageName);
        Intent withPermId = intent.putExtra("permId", permId);
        byte[] data = permissions.toBytes();

        Intent broadcast = withPermId.putExtra("package", data);
        manager.sendBroadcast(broadcast);
    }

    @Override
    public void setPackageList(String packageName, List list)
    {
    }

    @Override
    public void removePackages(String... packageNames)
    {
    }

    /**
     * Reports true only when the record_telephony_event preference is 0. Any other value gives
     * false.
     */
    @Override
    public boolean isConnected()
    {
        int value = Preferences.getInt("record_telephony_event");
        boolean result;

        if (value == 0)
        {
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Returns a copy in which every IPLongSparseArrayInt is rebuilt entry by entry, so the caller
     * can change it without touching the shared map. The keys themselves are shared. Copying while
     * holding the map's lock stops writers that use the same lock from changing it midway.
     */
    public Map copyPackageMap()
    {
        synchronized (this.packageSparseMap)
        {
            HashMap copy = new HashMap();
            Iterator iterator = this.packageSparseMap.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                IPLongSparseArrayInt source = (IPLongSparseArrayInt)entry.getValue();
                IPLongSparseArrayInt target = new IPLongSparseArrayInt();

                for (int index = 0; index < source.size(); ++index)
                {
                    target.put(source.keyAt(index), source.valueAt(index));
                }

                copy.put(entry.getKey(), target);
            }
            return copy;
        }
    }

    @Override
    public void updatePackageConfig(String packageName, PolicyState state)
    {
        this.notifyPackage(packageName, state);
    }

    @Override
    public void updatePackagePolicy(String packageName, ItemStateStore itemStates)
    {
    }
}
