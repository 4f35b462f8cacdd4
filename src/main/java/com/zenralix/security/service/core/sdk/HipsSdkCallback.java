/*
 * The rule the HIPS engine runs under while it is on: it hears every message of the hook session.
 */
package com.zenralix.security.service.core.sdk;

public interface HipsSdkCallback {
    void onMessage(SDKMessage message);
}
