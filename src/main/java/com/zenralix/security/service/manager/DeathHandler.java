/*
 * Binder death callback that ends the whole process as soon as the remote service it is linked to
 * dies.
 */
package com.zenralix.security.service.manager;

import android.os.IBinder;

class DeathHandler implements IBinder.DeathRecipient {
    final RemoteBroadcaster owner;

    DeathHandler(RemoteBroadcaster broadcaster) {
        owner = broadcaster;
    }

    @Override
    public void binderDied() {
        // Service died. Do not continue.
        System.exit(0);
    }
}
