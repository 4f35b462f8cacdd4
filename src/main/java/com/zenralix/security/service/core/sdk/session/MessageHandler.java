/*
 * Gets each SDKMessage the loader session receives.
 */
package com.zenralix.security.service.core.sdk.session;

import com.zenralix.security.service.core.sdk.SDKMessage;

public interface MessageHandler {
    void handleMessage(SDKMessage message);
}
