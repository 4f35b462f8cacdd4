/*
 * Content observer that makes its ServiceRegistry refetch the whole service map when the provider
 * URI reports a change; both onChange variants do the same thing.
 */
package com.zenralix.security.service.manager;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class RegistryObserver extends ContentObserver {
    final ServiceRegistry owner;

    RegistryObserver(ServiceRegistry registry, Handler handler) {
        super(handler);
        owner = registry;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.fetchServices();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        owner.fetchServices();
    }
}
