/*
 * Wraps an installed package's PackageInfo as a File at the package's source path and caches its
 * icon and label on first use. The static lookups first resolve a uid or package name through
 * AppIdentity. With no identity they query the package manager directly; with one they query by
 * the identity's signature field and overlay the identity with applyToPackageInfo. Both paths
 * attach the permission record from HipsManager's controller and return a PrivacyAppEntry. The
 * icon loader falls back to the platform default app icon, and the label loader falls back to the
 * package name.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.core.sdk.storage.AppIdentity;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;

import java.io.File;
import java.lang.reflect.Field;

public class AppEntry extends File {
    /**
     * Resolved once in the static block, and left null if the field cannot be found or made
     * accessible.
     */
    private static Field installLocationField;
    protected Drawable icon;
    protected CharSequence label;
    private Object tag;
    private boolean ignored = false;
    private boolean selected = false;
    private PackageStats packageStats = null;
    private String sourceDir = null;
    protected AppIdentity settings = null;
    private int sortOrder = -4;
    private int flags = 0;
    private boolean enabled = true;
    protected PackageInfo packageInfo;

    // Hidden field accessed via reflection
    static {
        try {
            installLocationField = Class.forName("android.content.pm.PackageInfo").getDeclaredField("installLocation");
            installLocationField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public AppEntry(Context context, PackageInfo packageInfo) {
        // The file path is applicationInfo.sourceDir, so getName() returns the last component of
        // that path, which getLabel uses as its final fallback.
        super(packageInfo.applicationInfo.sourceDir);
        this.packageInfo = packageInfo;
    }

    public static Drawable loadIcon(PackageInfo packageInfo) {
        Drawable drawable = null;
        try {
            drawable = packageInfo.applicationInfo.loadIcon(LBEApplication.getInstance().getPackageManager());
        } catch (Throwable th) {
        }
        return drawable == null ? LBEApplication.getInstance().getResources().getDrawable(android.R.drawable.sym_def_app_icon) : drawable;
    }

    public static PrivacyAppEntry getAppEntryByUid(Context context, int uid, boolean loadLabel) throws PackageManager.NameNotFoundException {
        PrivacyAppEntry appEntry;
        PackageManager pm = context.getPackageManager();
        AppIdentity appIdentity = AppIdentity.getByUid(uid);
        if (appIdentity == null) {
            PackageInfo pi = null;
            String[] packageNames = pm.getPackagesForUid(uid);
            if (packageNames == null || packageNames.length == 0) {
                throw new PackageManager.NameNotFoundException("uid " + uid);
            }
            // Prefer a package that declares a shared user label
            for (String packageName : packageNames) {
                // GET_UNINSTALLED_PACKAGES is asked for only when loadLabel is true.
                PackageInfo p = pm.getPackageInfo(packageName, loadLabel ? PackageManager.GET_UNINSTALLED_PACKAGES : 0);
                if (pi == null || p.sharedUserLabel != 0) {
                    pi = p;
                }
            }
            // Without an identity, a missing permission record is an error and raises
            // NameNotFoundException with the chosen package name. The identity branch below passes
            // the record through even when it is null.
            PermissionBits record = HipsManager.getController().getPackageRecord(pi.packageName);
            if (record == null) {
                throw new PackageManager.NameNotFoundException(pi.packageName);
            }
            appEntry = new PrivacyAppEntry(context, record, pi);
        } else {
            String signature = appIdentity.signature;
            // With an identity, the package manager is asked for the identity's signature field
            // instead of a package name, and applyToPackageInfo then overlays the identity onto
            // the returned info.
            PackageInfo appPkgInfo = pm.getPackageInfo(signature, loadLabel ? PackageManager.GET_UNINSTALLED_PACKAGES : 0);
            AppIdentity.applyToPackageInfo(appPkgInfo, appIdentity);
            appEntry = new PrivacyAppEntry(context, HipsManager.getController().getPackageRecord(appIdentity.packageName), appPkgInfo);
        }
        return appEntry;
    }

    /**
     * Uses the same two-path resolution as getAppEntryByUid but is keyed by package name. The
     * permission record may be null in either branch, so NameNotFoundException can come only from
     * the package manager.
     */
    public static PrivacyAppEntry getAppEntryByPackage(Context context, String packageName, boolean loadLabel) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo appInfo;
        PrivacyAppEntry appEntry;
        PermissionBits privacyRecord;
        AppIdentity appIdentity = AppIdentity.getByPackage(packageName);
        if (appIdentity == null) {
            appInfo = pm.getPackageInfo(packageName, loadLabel ? PackageManager.GET_UNINSTALLED_PACKAGES : 0);
            appEntry = new PrivacyAppEntry(context, HipsManager.getController().getPackageRecord(packageName), appInfo);
        } else {
            String signature = appIdentity.signature;
            appInfo = pm.getPackageInfo(signature, loadLabel ? PackageManager.GET_UNINSTALLED_PACKAGES : 0);
            AppIdentity.applyToPackageInfo(appInfo, appIdentity);
            privacyRecord = HipsManager.getController().getPackageRecord(appIdentity.packageName);
            appEntry = new PrivacyAppEntry(context, privacyRecord, appInfo);
        }
        return appEntry;
    }

    /**
     * A failure inside loadLabel, including one caused by a null packageInfo, is absorbed by the
     * first catch. A null label then falls back to the package name, and null is returned only
     * when packageInfo itself is null.
     */
    public static CharSequence loadLabel(PackageInfo packageInfo) {
        CharSequence label = null;
        try {
            label = packageInfo.applicationInfo.loadLabel(LBEApplication.getInstance().getPackageManager());
        } catch (Exception e) {
        }
        if (label == null && packageInfo != null) {
            try {
                label = packageInfo.packageName;
            } catch (Exception e2) {
            }
        }
        return label;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public String getPackageName() {
        return this.packageInfo.packageName;
    }

    /**
     * The method is synchronized so concurrent callers load the icon only once and all see the
     * same cached Drawable.
     */
    public synchronized Drawable getIcon() {
        if (this.icon == null) {
            this.icon = loadIcon(this.packageInfo);
        }
        return this.icon;
    }

    /**
     * The label is resolved in three steps: the cached value, then the loaded label, then
     * getName(), the file name of sourceDir.
     */
    public synchronized CharSequence getLabel() {
        if (this.label == null) {
            this.label = loadLabel(this.packageInfo);
        }
        if (this.label == null) {
            this.label = getName();
        }
        return this.label;
    }

    @Override
    public String toString() {
        // For example, label "Mail", package "com.x" and file "base.apk" give
        // "Mail.com.x_base.apk.".
        return String.format("%s.%s_%s.", getLabel(), getPackageName(), getName());
    }
}
