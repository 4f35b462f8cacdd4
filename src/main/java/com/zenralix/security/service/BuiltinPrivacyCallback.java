/*
 * The app's own HIPS rule, registered by SecurityService while HIPS is on. When the hook goes away
 * without HIPS being turned off, it is attached again.
 */
package com.zenralix.security.service;

import com.zenralix.security.Preferences;
import com.zenralix.security.service.core.sdk.HipsSdkCallback;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.HipsManager;

public class BuiltinPrivacyCallback implements HipsSdkCallback {
    final SecurityService service;

    public BuiltinPrivacyCallback(SecurityService service) {
        this.service = service;
    }

    @Override
    public void onMessage(SDKMessage message) {
        if (message.what == SDKMessage.MSG_DETACHED && Preferences.getBoolean("enable_hips_service")) {
            HipsManager.registerRuleFor("builtin", this);
        }
    }
}
