/*
 * The app's one preference store. The :service process keeps the real SharedPreferences and
 * publishes them to the other processes as the "CrossProcessPreference" service of the
 * ServiceRegistry; every other process reads and writes them through that binder.
 */
package com.zenralix.security.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.manager.ServiceRegistry;

public class SharedPreferenceProvider {
    static final String SERVICE_NAME = "CrossProcessPreference";
    private static SharedPreferences instance;

    public static synchronized void init(Context context) {
        if (instance != null) {
            return;
        }
        if (LBEApplication.isServiceProcess()) {
            instance = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            ServiceRegistry.addService(SERVICE_NAME, new PreferenceService(instance));
        } else {
            instance = new RemotePreferences(CrossProcessPreferenceStub.asInterface(ServiceRegistry.getService(SERVICE_NAME)));
        }
    }

    public static SharedPreferences getInstance() {
        return instance;
    }
}
