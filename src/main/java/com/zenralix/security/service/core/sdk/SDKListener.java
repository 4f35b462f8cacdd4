/*
 * Callbacks from the SDK core to its host, supplied as SDKInitParam.callback. SDKManager uses
 * clearPackage for apps that are no longer installed, removePackages for newly seen or updated
 * apps after its startup scan, and sendMessage to pass on every SDKMessage its session hands up.
 * The remaining methods report scan results, events, permission requests and per-package flags,
 * policy, config and records to the host.
 */
package com.zenralix.security.service.core.sdk;

import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.model.ItemStateStore;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.core.sdk.model.PolicyState;

import java.util.List;

public interface SDKListener {
    void reportPackageScan(int userId, int appId, int flag, String pkgName,
                           String taskId, String optionId, String extraInfo,
                           int result, String[] descriptions);

    void reportEvent(EventLog log);

    void setPermissionRequest(PermissionRequestImpl permissionRequest);

    void sendMessage(SDKMessage message);

    void clearPackage(String pkgName);

    void setPackageFlags(String pkgName, int flags);

    void setPackageFlagsWithSource(String pkgName, int flags, String cause);

    void setPackageList(String uid, List packageList);

    void setPackageConfig(String pkgName, PolicyState config);

    void setPackagePolicy(String pkgName, ItemStateStore policy);

    void setPackageRecord(String pkgName, PermissionBits record);

    void setPackageRecordFlags(String pkgName, PermissionBits record, int flags);

    /**
     * Varargs; SDKManager calls it with an array built from a set, which may be empty.
     */
    void removePackages(String... packageName);

    void updatePackageConfig(String pkgName, PolicyState state);

    void updatePackagePolicy(String pkgName, ItemStateStore item);

    boolean isConnected();

    void putPackageData(String pkgName, long timeStamp, int flags, byte[] data);

    void reportPackageInfo(PackageInfo packageInfo, PermissionBits record, ItemStateStore policy, PolicyState config);
}
