/*
 * The HIPS engine of the app. In the :service process it builds the SDKManager, with one
 * PrivacyPermissionHandler as its listener, record-store config, signature resolver and event
 * database callback, and publishes the record and event stores in the ServiceRegistry; other
 * processes reach those stores through the registry. A registered rule attaches the hook to the
 * system server; registerRule(null) detaches it. The hook's services are known once its session
 * reports it attached.
 */
package com.zenralix.security.service.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.core.common.SecurityConfig;
import com.zenralix.security.service.core.sdk.HipsSdkCallback;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.SDKInitParam;
import com.zenralix.security.service.core.sdk.SDKManager;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SDKRequest;
import com.zenralix.security.service.core.sdk.controllers.AppControllerStub;
import com.zenralix.security.service.core.sdk.controllers.EventControllerStub;
import com.zenralix.security.service.core.sdk.storage.SignatureHasher;
import com.zenralix.security.service.core.services.PackageService;
import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.core.systemserver.SystemServer;
import com.zenralix.security.service.manager.ServiceRegistry;

/**
 * All state is static and shared by the process; manager and controller are built lazily under the
 * class lock, and systemServer is volatile because sendMessage writes it while the fetch methods
 * read it without the lock.
 */
public class HipsManager {
    private static SDKManager manager;
    private static SDKFacade controller;
    private static HipsSdkCallback rule;
    private static volatile SystemServer systemServer;

    /**
     * Builds the SDKManager once per process; one handler serves as callback, store, registry and
     * cache, and publishing both controllers' binders in ServiceRegistry is what lets other
     * processes' getController reach them.
     */
    private static synchronized SDKManager getManager() {
        if (manager == null) {
            Context context = LBEApplication.getInstance();
            PrivacyPermissionHandler handler = new PrivacyPermissionHandler(context);
            SDKInitParam param = new SDKInitParam();
            param.context = context;
            param.appId = context.getPackageName();
            // If the package lookup or hashing throws, the exception is ignored and this starting
            // value stays in place for the config below.
            param.signature = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(param.appId, PackageManager.GET_SIGNATURES);
                param.signature = SignatureHasher.md5Signatures(info.signatures);
            } catch (Exception e) {
            }
            param.callback = handler;
            param.store = handler;
            param.registry = handler;
            param.cache = handler;
            // The config is built from the bytes of the signature hash, so it depends on the app's
            // signing certificates.
            param.config = new SecurityConfig(param.signature.getBytes());
            manager = new SDKManager(param);
            ServiceRegistry.addService("AppController", manager.getAppController().asBinder());
            ServiceRegistry.addService("EventController", manager.getEventController().asBinder());
        }
        return manager;
    }

    /**
     * In the service process the facade wraps the local controllers directly; elsewhere it wraps
     * proxies to the binders that getManager publishes from the service process.
     */
    public static synchronized SDKFacade getController() {
        if (controller == null) {
            if (LBEApplication.isServiceProcess()) {
                SDKManager sdk = getManager();
                controller = new SDKFacade(sdk.getAppController(), sdk.getEventController());
            } else {
                controller = new SDKFacade(AppControllerStub.asInterface(ServiceRegistry.getService("AppController")),
                        EventControllerStub.asInterface(ServiceRegistry.getService("EventController")));
            }
        }
        return controller;
    }

    /**
     * The rule is stored before the request is queued, so messages caused by that request already
     * reach the new callback.
     */
    public static void registerRuleFor(String name, HipsSdkCallback callback) {
        synchronized (HipsManager.class) {
            rule = callback;
        }
        getManager().enqueueForPackage(new SDKRequest(), name);
    }

    /**
     * A non-null callback is registered for this app's own package; null clears the rule before a
     * request with no package is queued, so messages from then on are dropped.
     */
    public static void registerRule(HipsSdkCallback callback) {
        if (callback != null) {
            registerRuleFor(LBEApplication.getInstance().getPackageName(), callback);
            return;
        }
        synchronized (HipsManager.class) {
            rule = null;
        }
        getManager().enqueue(new SDKRequest());
    }

    /**
     * Attach and detach update the cached system server before the rule sees the message, so a
     * callback handling attach can already fetch services.
     */
    public static void sendMessage(SDKMessage message) {
        if (message.what == SDKMessage.MSG_ATTACHED) {
            systemServer = message.systemServer;
        } else if (message.what == SDKMessage.MSG_DETACHED) {
            systemServer = null;
        }
        HipsSdkCallback current;
        synchronized (HipsManager.class) {
            // The rule is copied under the lock and invoked outside it, so a slow callback does
            // not hold up registerRule.
            current = rule;
        }
        if (current != null) {
            current.onMessage(message);
        }
    }

    public static PolicyService fetchPolicyService() {
        // The volatile field is read once, so a concurrent detach cannot null it between the check
        // and the call; the result is null when not attached or when the call fails.
        SystemServer server = systemServer;
        try {
            return server != null ? server.getPolicyService() : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    public static PackageService fetchLogService() {
        SystemServer server = systemServer;
        try {
            return server != null ? server.getPackageService() : null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
