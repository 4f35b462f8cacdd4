/*
 * The hook's package service (ISystemServer code 5): updatePackage (code 1) tells it a package's
 * flags and where they came from.
 */
package com.zenralix.security.service.core.services;

import android.os.IInterface;
import android.os.RemoteException;

public interface PackageService extends IInterface {
    String DESCRIPTOR = "com.zenralix.security.service.core.loader2.internal.IPackageService";

    void updatePackage(String packageName, int flags, String source, boolean notify) throws RemoteException;
}
