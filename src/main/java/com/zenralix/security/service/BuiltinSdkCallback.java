/*
 * The app's own HIPS rule as registered when HIPS is turned back on; it behaves as
 * BuiltinPrivacyCallback.
 */
package com.zenralix.security.service;

public class BuiltinSdkCallback extends BuiltinPrivacyCallback {
    public BuiltinSdkCallback(SecurityService service) {
        super(service);
    }
}
