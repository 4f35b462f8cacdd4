/*
 * Name-to-binder table behind ServiceRegistry; every access locks the bindings map. It extends
 * Observable so putBinder can tell observers about a real change, while a bulk replacement from a
 * fetch stays silent.
 */
package com.zenralix.security.service.manager;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Observable;

class RegistryStore extends Observable {
    final ServiceRegistry owner;
    private HashMap<String, IBinderWrapper> bindings;

    public RegistryStore(ServiceRegistry registry) {
        bindings = new HashMap<String, IBinderWrapper>();
        this.owner = registry;
    }

    IBinder getBinder(String key) {
        synchronized (bindings) {
            IBinderWrapper binding = bindings.get(key);
            return (binding != null) ? binding.getBinder() : null;
        }
    }

    HashMap<String, IBinderWrapper> copyBindings() {
        synchronized (bindings) {
            // A shallow copy lets callers iterate without holding the lock; the wrapper objects
            // themselves are shared with this map.
            return new HashMap<String, IBinderWrapper>(bindings);
        }
    }

    void putBinder(String key, IBinder binder) {
        boolean changed = false;
        synchronized (bindings) {
            IBinderWrapper existing = bindings.get(key);
            // Re-adding the same binder under the same name is a no-op. Observers fire only for a
            // new name or a different binder, compared by identity.
            if (existing == null || existing.getBinder() != binder) {
                bindings.put(key, new IBinderWrapper(binder));
                changed = true;
            }
        }
        // check here to make sure that this is actually an IBinder we need to notify about
        if (changed) {
            // notify outside of the lock
            setChanged();
            notifyObservers();
        }
    }

    /**
     * No notification is sent here, so a client-side refetch does not set off further change
     * notifications.
     */
    void replaceBindings(HashMap<String, IBinderWrapper> update) {
        synchronized (bindings) {
            bindings.clear();
            bindings.putAll(update);
        }
    }
}
