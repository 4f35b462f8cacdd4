/*
 * Binder interface of the preference store kept in the :service process. Codes: 1 putAll,
 * 2 getAll, 3 getBoolean, 4 getFloat, 5 getInt, 6 getLong, 7 getString, 8 contains,
 * 9 unregisterListener, 10 registerListener. putAll takes key, value pairs one after the other;
 * a null value removes the key.
 */
package com.zenralix.security.config;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

interface CrossProcessPreference extends IInterface {
    boolean putAll(List entries) throws RemoteException;

    Map getAll() throws RemoteException;

    boolean getBoolean(String key, boolean defValue) throws RemoteException;

    float getFloat(String key, float defValue) throws RemoteException;

    int getInt(String key, int defValue) throws RemoteException;

    long getLong(String key, long defValue) throws RemoteException;

    String getString(String key, String defValue) throws RemoteException;

    boolean contains(String key) throws RemoteException;

    void unregisterListener(PreferenceCallback lis) throws RemoteException;

    void registerListener(PreferenceCallback lis) throws RemoteException;
}
