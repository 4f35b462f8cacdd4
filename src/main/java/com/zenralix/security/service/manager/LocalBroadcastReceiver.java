/*
 * Binder interface of one registered receiver: deliver hands it an intent (code 1).
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocalBroadcastReceiver extends IInterface {
    void deliver(Intent intent) throws RemoteException;
}
