/*
 * Binder interface for a registry of services: callers add or look up IBinder objects by name.
 */
package com.zenralix.security.service;

import android.os.IBinder;
import android.os.IInterface;

public abstract interface ISecurityService extends IInterface {

    public void addService(String name, IBinder service);

    public IBinder getService(String name);

}
