/*
 * Plain holder of the settings SDKManager needs. isValid requires all eight fields to be non-null,
 * and SDKManager's constructor throws IllegalStateException otherwise.
 */
package com.zenralix.security.service.core.sdk;

import android.content.Context;

import com.zenralix.security.service.core.common.SecurityConfig;
import com.zenralix.security.service.core.sdk.storage.ContextResolver;
import com.zenralix.security.service.core.sdk.storage.DatabaseCallback;
import com.zenralix.security.service.core.sdk.storage.PackageStorageConfig;

public class SDKInitParam {
    public String signature;
    public String appId;
    public Context context;
    public ContextResolver registry;
    public PackageStorageConfig store;
    public DatabaseCallback cache;
    public SDKListener callback;
    /**
     * Replaced by SDKManager.updateConfig, which also passes its key on to the permission
     * controller.
     */
    public SecurityConfig config;

    public boolean isValid() {
        return context != null && appId != null && signature != null && config != null && callback != null && store != null && cache != null && registry != null;
    }
}
