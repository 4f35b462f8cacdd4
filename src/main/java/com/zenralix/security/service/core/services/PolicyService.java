/*
 * The hook's policy service (ISystemServer code 4): setFlags (code 1) sets the bits of mask in a
 * package's flags to value (0x40000000 blocks auto-start), stopPackage (code 2) stops it.
 */
package com.zenralix.security.service.core.services;

import android.os.IInterface;
import android.os.RemoteException;

public interface PolicyService extends IInterface {
    String DESCRIPTOR = "com.zenralix.security.service.core.loader2.internal.IPolicyService";

    void setFlags(int uid, String packageName, int mask, int value) throws RemoteException;

    void stopPackage(String packageName) throws RemoteException;
}
