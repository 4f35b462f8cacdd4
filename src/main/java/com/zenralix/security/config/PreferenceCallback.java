/*
 * Binder interface of a preference change listener in another process: onChanged (code 1) names
 * the changed key.
 */
package com.zenralix.security.config;

import android.os.IInterface;
import android.os.RemoteException;

interface PreferenceCallback extends IInterface {
    void onChanged(String name) throws RemoteException;
}
