/*
 * In-process Binder receiver that holds a BroadcastReceiver with the actions it was registered
 * for, and hands each delivered Intent to the main thread. deliver may run on any thread, so it
 * posts a message instead of calling onReceive directly.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import com.zenralix.security.LBEApplication;

import java.util.HashSet;

public class ReceiverRecord extends ReceiverStub {
    /**
     * One handler is shared by every record and created lazily on the first delivery.
     */
    private static Handler handler;

    public BroadcastReceiver receiver;
    public HashSet<String> actions;

    public ReceiverRecord(BroadcastReceiver receiver, String action) {
        this.receiver = receiver;
        this.actions = new HashSet<String>(1);
        this.actions.add(action);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new ReceiverHandler(this, LBEApplication.getInstance().getMainLooper());
        }
        return handler;
    }

    @Override
    public void deliver(Intent intent) {
        getHandler().obtainMessage(1, new Pair<BroadcastReceiver, Intent>(receiver, intent)).sendToTarget();
    }

    public void addAction(String action) {
        this.actions.add(action);
    }
}
