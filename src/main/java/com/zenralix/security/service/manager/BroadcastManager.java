/*
 * The app's own broadcast bus: receivers register for one action at a time, registering returns
 * the sticky intent of that action (a null receiver only reads it), and intents are delivered to
 * every receiver of their action, in whichever process it lives.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;

public interface BroadcastManager {
    Intent registerReceiver(BroadcastReceiver receiver, String action);

    void unregisterReceiver(BroadcastReceiver receiver);

    boolean sendBroadcast(Intent intent);

    boolean sendStickyBroadcast(Intent intent);
}
