/*
 * Sets up and owns the SDK core. The constructor validates SDKInitParam, makes sure the jar
 * installer has its files in place, and builds the package record store, the event log store and
 * the permission controller. It then reconciles the app_record table with the installed apps and
 * finally opens a LoaderSession that reports messages back through handleMessage. Requests enter
 * that session through enqueue or enqueueForPackage, and messages are either pulled with
 * pollMessage or pushed to the host's SDKListener. updateConfig and stop act on the same session,
 * so they assume the constructor finished.
 */
package com.zenralix.security.service.core.sdk;

import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.core.common.SecurityConfig;
import com.zenralix.security.service.core.sdk.controllers.EventLogStore;
import com.zenralix.security.service.core.sdk.controllers.HipsPermissionController;
import com.zenralix.security.service.core.sdk.controllers.IAppController;
import com.zenralix.security.service.core.sdk.controllers.IEventController;
import com.zenralix.security.service.core.sdk.controllers.PackageRecordController;
import com.zenralix.security.service.core.sdk.model.AppRecord;
import com.zenralix.security.service.core.sdk.session.LoaderSession;
import com.zenralix.security.service.core.sdk.session.MessageHandler;
import com.zenralix.security.service.core.sdk.storage.AppIdentity;
import com.zenralix.security.service.core.sdk.storage.HipsJarInstaller;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class SDKManager implements MessageHandler {
    private SDKInitParam initParam;
    private PackageRecordController appController;
    private EventLogStore eventStore;
    private HipsPermissionController policyController;
    private LoaderSession session;
    private HipsJarInstaller jarInstaller;

    public SDKManager(SDKInitParam initParam) {
        if (!initParam.isValid())
            throw new IllegalStateException("InitParam is not valid");
        this.initParam = initParam;
        jarInstaller = new HipsJarInstaller(initParam.context);
        // Installation runs before initControllers because the record store is given the install
        // directory's path.
        jarInstaller.ensureInstalled();
        initControllers();
        session = new LoaderSession(initParam.context, this, policyController);
        // The session is attached to the record store only after syncAppRecords has run inside
        // initControllers, so the startup reconcile happens without it.
        appController.setObserver(session);
    }

    private final void initControllers() {
        appController = new PackageRecordController(
                initParam.context,
                jarInstaller.getInstallDir().getAbsolutePath(),
                initParam.registry,
                initParam.store,
                initParam.callback);
        eventStore = new EventLogStore(initParam.context, initParam.cache);
        // Built after appController and eventStore because both are passed in, and before the
        // LoaderSession, which takes this controller.
        policyController = new HipsPermissionController(
                initParam.context,
                initParam.callback,
                appController,
                eventStore,
                initParam.config.getKey());
        this.syncAppRecords();
    }

    /**
     * Compares every installed app with its app_record row and sorts it into the new, changed or
     * unchanged set. Rows for AppIdentity packages are rewritten, and rows for packages no longer
     * installed get install time 0 while the host is told to clear them. The sets are then handed
     * to the record store, and the host is asked to remove the new and updated packages.
     */
    private final void syncAppRecords() {
        HashSet<String> versionEqualsApps = new HashSet<>();
        HashSet<String> versionChangedApps = new HashSet<>();
        HashSet<String> newApps = new HashSet<>();
        HashSet<String> recentAppSet = new HashSet<>();
        ArrayList<AppIdentity> identities = new ArrayList<>();
        Cursor appRecordCursor = null;
        SQLiteDatabase db = null;
        try {
            // 从仓库中获取应用packageName安装信息及version信息
            db = appController.getDatabase();
            appRecordCursor = db.query("app_record", null, null, null, null, null, null);
            HashMap<String, AppRecord> records = AppRecord.mapFromCursor(appRecordCursor);
            // 扫描系统安装的apk文件
            db.beginTransaction();
            for (ApplicationInfo info : initParam.context.getPackageManager().
                    getInstalledApplications(0)) {
                File sourceFile = new File(info.sourceDir);
                // Removing each match from records means that, after both loops, only rows whose
                // package is neither installed nor registered in AppIdentity remain.
                AppRecord record = records.remove(info.packageName);
                boolean replace = true;
                if (record == null) {
                    newApps.add(info.packageName);
                    recentAppSet.add(info.packageName);
                    // A new app gets the APK file's modification time as its install time, 0 as
                    // the third value, and version 82.
                    record = new AppRecord(info.packageName, sourceFile.lastModified(),
                            0, 82);
                } else if (record.getInstallTime() != sourceFile.lastModified() ||
                        record.getVersion() != 82) {
                    versionChangedApps.add(info.packageName);
                    if (record.getInstallTime() != sourceFile.lastModified()) {
                        recentAppSet.add(info.packageName);
                    }
                    record.setInstallTime(sourceFile.lastModified());
                    record.setVersion(82);
                } else {
                    versionEqualsApps.add(info.packageName);
                    replace = false;
                }
                if (replace)
                    db.replace("app_record", null, record.toContentValues());
            }
            // 处理AppIdentity中登记的应用的安装信息及版本信息
            for (AppIdentity identity : (Collection<AppIdentity>) AppIdentity.getAll().values()) {
                AppRecord record = records.remove(identity.packageName);
                identities.add(identity);
                // Identity packages always get a fresh row stamped with the current time, whether
                // or not they were already in the table.
                db.replace("app_record", null, new AppRecord(identity.packageName,
                        System.currentTimeMillis(), 0, 82).toContentValues());
            }
            // 处理已不再安装的应用的安装信息
            for (AppRecord record : records.values()) {
                // Rows already at install time 0 were handled on an earlier run, so the host is
                // not told to clear them again.
                if (record.getInstallTime() != 0) {
                    record.setInstallTime(0);
                    db.replace("app_record", null, record.toContentValues());
                    initParam.callback.clearPackage(record.getPkgName());
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // Any failure in the scan is swallowed above, but the transaction is ended and the
            // cursor closed here.
            if (db != null && db.inTransaction())
                db.endTransaction();
            if (appRecordCursor != null)
                appRecordCursor.close();
        }
        // These calls run even if the scan threw, using whatever the sets had gathered by then.
        appController.reconcileAll(versionChangedApps, newApps, versionEqualsApps);
        appController.writeBatch(identities);
        // recentAppSet holds the packages seen for the first time or with a changed APK in this
        // scan; an empty set passes an empty array.
        initParam.callback.removePackages(recentAppSet.toArray(new String[0]));
    }

    public final void stop() {
        session.cancel();
    }

    public final void updateConfig(SecurityConfig config) {
        if (config != null) {
            initParam.config = config;
            policyController.setKey(initParam.config.getKey());
            // A null config is ignored. Otherwise the new key reaches the permission controller
            // before the session is shut down.
            session.shutdown();
        }
    }

    // SDKMessage handle
    @Override
    public void handleMessage(SDKMessage message) {
        // Every message from the session is forwarded unchanged to the host listener.
        initParam.callback.sendMessage(message);
    }

    // enqueue SDKRequest handle
    public final void enqueue(SDKRequest request) {
        session.finish(request);
    }

    public final void enqueueForPackage(SDKRequest request, String packageName) {
        // Loads the installed jar for one package, passing the app id and signature from the init
        // parameters along with the request.
        session.load(jarInstaller.getInstallDir(),
                initParam.appId, initParam.signature, packageName, request);
    }

    public final SDKMessage pollMessage() {
        return session.getMessage();
    }

    public IAppController getAppController() {
        return appController;
    }

    public IEventController getEventController() {
        return eventStore;
    }

    public SDKInitParam getInitParam() {
        return initParam;
    }
}
