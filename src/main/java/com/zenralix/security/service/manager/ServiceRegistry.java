/*
 * Process-wide singleton giving access to named service binders. In the service process it is the
 * authoritative store that addService fills. In any other process it mirrors that store by
 * querying ServiceProvider once at construction and again on each change notification, and
 * addService does nothing there. Lookups always read the local RegistryStore, so in a client they
 * reflect the last successful fetch.
 */
package com.zenralix.security.service.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;

import com.zenralix.security.LBEApplication;

import java.util.HashMap;
import java.util.Observer;

/**
 * 本地或远程使用的对服务注册中心的访问封装类
 *
 */
public class ServiceRegistry {
    private static ServiceRegistry instance;

    private RegistryStore registry;
    private boolean local;
    private Context context;
    /**
     * A null Handler means onChange runs on whatever thread delivers the notification rather than
     * on a looper thread.
     */
    private ContentObserver observer = new RegistryObserver(this, null);

    private ServiceRegistry() {
        registry = new RegistryStore(this);
        local = LBEApplication.isServiceProcess();
        context = LBEApplication.getInstance();
        if (!local) { // Not running in the Service process...
            // initial fetch of the registered services
            fetchServices();
            // track subsequent updates via a ContentProvider.
            context.getContentResolver().registerContentObserver(ServiceProvider.buildServiceUri(context), true, observer);
        }
    }

    /**
     * 通过名字获取服务.
     *
     * @param name 服务名
     * @return 服务的IBinder，未注册时为null
     */
    public static IBinder getService(String name) {
        return getInstance().lookupService(name);
    }

    /**
     * 注册一个新的IBinder，一个服务（仅在服务进程中生效）
     *
     * @param name 服务名
     * @param binder 服务的IBinder
     */
    public static void addService(String name, IBinder binder) {
        getInstance().publishService(name, binder);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; in a client process
     * construction runs a provider query, so the first call can block.
     */
    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    static void registerObserver(Observer observer) {
        getInstance().addObserver(observer);
    }

    private void addObserver(Observer observer) {
        registry.addObserver(observer);
    }

    private IBinder lookupService(String name) {
        return registry.getBinder(name);
    }

    public static HashMap<String, IBinderWrapper> lookupAllServices() {
        return getInstance().snapshotServices();
    }

    private HashMap<String, IBinderWrapper> snapshotServices() {
        return registry.copyBindings();
    }

    private void publishService(String name, IBinder service) {
        if (local) { // Only services published here are ones locally instantiated
            storeService(name, service);
        }
    }

    private void storeService(String name, IBinder service) {
        registry.putBinder(name, service);
    }

    final void fetchServices() {
        Cursor cursor = null;
        try {
            // The provider answers with a cursor whose extras hold a snapshot of the service
            // process's registry.
            cursor = context.getContentResolver().query(ServiceProvider.buildServiceUri(context), null, null, null, null);
            Bundle bundle = cursor.getExtras();
            bundle.setClassLoader(context.getClassLoader()); // needed because we carry IBinderWrapper parcels
            // Transfer from bundle to local map. The bundle holds IBinderWrapper objects.
            HashMap<String, IBinderWrapper> update = new HashMap<String, IBinderWrapper>();
            for (String key : bundle.keySet()) {
                // Entries are collected into a fresh map first, so a failure partway through
                // leaves the registry as it was.
                update.put(key, (IBinderWrapper) bundle.getParcelable(key));
            }
            // The whole map is swapped, so services missing from the snapshot also disappear here;
            // no observer notification is sent.
            registry.replaceBindings(update);
        } catch (Exception e) {
            // leave the current registry unchanged
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
