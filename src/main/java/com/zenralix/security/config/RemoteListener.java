/*
 * A local OnSharedPreferenceChangeListener registered with the :service store: each changed key
 * reaches it on the main thread.
 */
package com.zenralix.security.config;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

class RemoteListener extends PreferenceCallbackStub implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences preferences;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;
    private final java.util.ArrayList<String> pending = new java.util.ArrayList<String>();

    RemoteListener(SharedPreferences preferences, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.preferences = preferences;
        this.listener = listener;
    }

    @Override
    public void onChanged(String name) {
        synchronized (pending) {
            pending.add(name);
        }
        mainHandler.post(this);
    }

    @Override
    public void run() {
        String name;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            name = pending.remove(0);
        }
        listener.onSharedPreferenceChanged(preferences, name);
    }
}
