/*
 * Hands a posted notification back to its callback on the given handler. The hook sends no
 * payload with the record, so the callback gets none.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.Context;
import android.os.Handler;

import com.zenralix.security.service.core.services.NotificationRecord;

class NotificationResolver implements Runnable {
    private final NotificationRecord record;
    private final NotificationCallback callback;

    private NotificationResolver(NotificationRecord record, NotificationCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    static void resolve(Context context, Handler handler, NotificationRecord record, NotificationCallback callback) {
        handler.post(new NotificationResolver(record, callback));
    }

    @Override
    public void run() {
        callback.deliver(record, null);
    }
}
