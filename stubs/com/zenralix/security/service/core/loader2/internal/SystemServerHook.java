/*
 * Stand-in for the HIPS hook that the real app loads into the system server with root (the
 * program inside hips.jar, which is not part of this tree). It plays the system server in this
 * process: attach() takes the app's permission controller and answers as ISystemServer (version,
 * status, the access, policy and package services, callbacks). Its PolicyService keeps each app's
 * auto-start flag and stops a package; its PackageService keeps the flags reported per package.
 * A caller triggers the controller's checks through getController(), as an app's call into the
 * system would.
 */
package com.zenralix.security.service.core.loader2.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.base.PermissionControllerBase;
import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.services.AccessService;
import com.zenralix.security.service.core.services.AccessServiceFactory;
import com.zenralix.security.service.core.services.PackageService;
import com.zenralix.security.service.core.services.PolicyService;
import com.zenralix.security.service.core.systemserver.SystemServerStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemServerHook extends SystemServerStub {
    private static SystemServerHook current;

    private final PermissionControllerBase controller;
    private final Policy policyService;
    private final Packages packageService = new Packages();
    private final Access accessService = new Access();
    private final List<Callback> callbacks = new ArrayList<Callback>();

    private SystemServerHook(Context context, PermissionControllerBase controller) {
        this.controller = controller;
        this.policyService = new Policy(context);
    }

    public static synchronized IBinder attach(Context context, IBinder controller) {
        current = new SystemServerHook(context, (PermissionControllerBase) controller);
        return current;
    }

    public static synchronized SystemServerHook current() {
        return current;
    }

    public PermissionControllerBase getController() {
        return controller;
    }

    public Policy getPolicy() {
        return policyService;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int getVersion() {
        return 82;
    }

    @Override
    public int getStatus(String taskId, int type) {
        synchronized (callbacks) {
            return callbacks.isEmpty() ? 0 : 1;
        }
    }

    @Override
    public AccessService getAccessService() {
        return accessService;
    }

    @Override
    public PolicyService getPolicyService() {
        return policyService;
    }

    @Override
    public PackageService getPackageService() {
        return packageService;
    }

    @Override
    public void registerCallback(Callback callback) throws RemoteException {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
        callback.onMessage(new SDKMessage(SDKMessage.MSG_ATTACHED, this, null));
    }

    @Override
    public void unregisterCallback(Callback callback) {
        synchronized (callbacks) {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i).asBinder() == callback.asBinder()) {
                    callbacks.remove(i);
                }
            }
        }
    }

    /** The policy service: auto-start flags by package, and stopping a package. */
    public static class Policy extends Binder implements PolicyService {
        private final Context context;
        private final HashMap<String, Integer> flags = new HashMap<String, Integer>();
        private final List<String> stopped = new ArrayList<String>();

        Policy(Context context) {
            this.context = context;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public synchronized void setFlags(int uid, String packageName, int mask, int value) {
            Integer old = flags.get(packageName);
            flags.put(packageName, ((old == null ? 0 : old) & ~mask) | (value & mask));
        }

        public synchronized int getFlags(String packageName) {
            Integer value = flags.get(packageName);
            return value == null ? 0 : value;
        }

        @Override
        public synchronized void stopPackage(String packageName) {
            stopped.add(packageName);
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
        }

        public synchronized List<String> getStopped() {
            return new ArrayList<String>(stopped);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1 || code == 2) {
                data.enforceInterface(DESCRIPTOR);
                if (code == 1) {
                    setFlags(data.readInt(), data.readString(), data.readInt(), data.readInt());
                } else {
                    stopPackage(data.readString());
                }
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /** The package service: the flags and source last reported for each package. */
    public static class Packages extends Binder implements PackageService {
        private final HashMap<String, Integer> flags = new HashMap<String, Integer>();

        Packages() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public synchronized void updatePackage(String packageName, int flags, String source, boolean notify) {
            this.flags.put(packageName, flags);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                updatePackage(data.readString(), data.readInt(), data.readString(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /** The access service; the app calls none of its methods. */
    static class Access extends Binder implements AccessService {
        Access() {
            attachInterface(this, AccessServiceFactory.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
