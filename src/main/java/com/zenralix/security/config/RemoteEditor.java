/*
 * Editor of RemotePreferences: collects key, value pairs (null removes) and sends them in one
 * putAll.
 */
package com.zenralix.security.config;

import android.content.SharedPreferences;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Set;

class RemoteEditor implements SharedPreferences.Editor {
    private final RemotePreferences preferences;
    private final ArrayList<Object> entries = new ArrayList<Object>();

    RemoteEditor(RemotePreferences preferences) {
        this.preferences = preferences;
    }

    private SharedPreferences.Editor put(String key, Object value) {
        entries.add(key);
        entries.add(value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        throw new UnsupportedOperationException("string sets are not shared across processes");
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return put(key, null);
    }

    @Override
    public SharedPreferences.Editor clear() {
        for (String key : preferences.getAll().keySet()) {
            remove(key);
        }
        return this;
    }

    @Override
    public boolean commit() {
        try {
            return preferences.remote.putAll(entries);
        } catch (RemoteException e) {
            return false;
        } finally {
            entries.clear();
        }
    }

    @Override
    public void apply() {
        commit();
    }
}
