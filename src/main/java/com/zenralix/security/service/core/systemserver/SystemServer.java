/*
 * Binder interface of the hook inside the system server. Codes: 1 getVersion, 2 getStatus,
 * 3 getAccessService, 4 getPolicyService, 5 getPackageService, 6 registerCallback,
 * 7 unregisterCallback.
 */
package com.zenralix.security.service.core.systemserver;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.services.AccessService;
import com.zenralix.security.service.core.services.PackageService;
import com.zenralix.security.service.core.services.PolicyService;

/**
 * Each service getter returns an object whose calls go over binder to the system server, so every
 * method here can throw RemoteException if that side is unreachable.
 */
public interface SystemServer extends IInterface {
    int getVersion() throws RemoteException;

    int getStatus(String taskId, int type) throws RemoteException;

    AccessService getAccessService() throws RemoteException;

    /**
     * HipsManager turns a RemoteException from getPolicyService or getPackageService into a null
     * service.
     */
    PolicyService getPolicyService() throws RemoteException;

    PackageService getPackageService() throws RemoteException;

    void registerCallback(Callback callback) throws RemoteException;

    void unregisterCallback(Callback callback) throws RemoteException;
}
