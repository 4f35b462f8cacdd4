/*
 * Runs on the given Looper and turns messages whose what is 1 into queued prompts by handing the
 * PermissionRequest in obj to the prompt handler; other codes are ignored.
 */
package com.zenralix.security.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.security.service.core.sdk.PermissionRequest;

class PromptMessageHandler extends Handler {
    final SecurityPromptHandler promptHandler;

    PromptMessageHandler(SecurityPromptHandler securityPromptHandler, Looper looper) {
        super(looper);
        this.promptHandler = securityPromptHandler;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // For what 1, obj must hold a PermissionRequest or the cast throws
                // ClassCastException.
                this.promptHandler.enqueueRequest((PermissionRequest) message.obj);
            default:
        }
    }
}
