/*
 * Serves two named helper binders. Each is created on its first lookup and cached, and getService
 * is synchronized so concurrent binder threads create at most one of each. Unknown names get null,
 * and addService keeps nothing.
 */
package com.zenralix.security.service;

import android.os.IBinder;

import com.zenralix.security.service.sdkhelper.SDKHelperService;
import com.zenralix.security.service.sdkhelper.SdkPrivacyAdapter;

class SecurityServiceImpl extends SecurityServiceStub {

    private SdkPrivacyAdapter hipsHelper;
    private SDKHelperService sdkHelper;

    final SecurityService service;

    SecurityServiceImpl(SecurityService service) {
        this.service = service;
    }

    @Override
    public synchronized IBinder getService(String name) {
        // "hips" yields the SdkPrivacyAdapter and "SDKHelper" the SDKHelperService. Both are built
        // with the hosting SecurityService and returned as IBinder.
        if ("hips".equals(name)) {
            if (hipsHelper == null) {
                hipsHelper = new SdkPrivacyAdapter(service);
            }
            return hipsHelper;
        } else if ("SDKHelper".equals(name)) {
            if (sdkHelper == null) {
                sdkHelper = new SDKHelperService(service);
            }
            return sdkHelper;
        }

        return null;
    }

    /**
     * The name and binder are discarded, so a later getService for that name still returns null
     * unless it is one of the two built-in names.
     */
    @Override
    public void addService(String name, IBinder service) {

    }
}
