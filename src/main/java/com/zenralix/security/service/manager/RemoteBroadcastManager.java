/*
 * Binder interface of the broadcast bus that LocalBroadcaster serves in the :service process.
 * Codes: 1 registerReceiver, 2 sendBroadcast, 3 sendStickyBroadcast, 4 removeStickyBroadcast,
 * 5 unregisterReceiver.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBroadcastManager extends IInterface {
    Intent registerReceiver(IBinder binder, String action) throws RemoteException;

    void unregisterReceiver(IBinder binder) throws RemoteException;

    boolean sendBroadcast(Intent intent) throws RemoteException;

    boolean sendStickyBroadcast(Intent intent) throws RemoteException;

    void removeStickyBroadcast(Intent intent) throws RemoteException;
}
