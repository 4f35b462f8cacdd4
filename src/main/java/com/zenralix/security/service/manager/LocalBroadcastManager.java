/*
 * Process-wide entry point for local broadcasts. It forwards every call to one delegate chosen at
 * construction. In the service process the delegate is an in-process LocalBroadcaster; in any
 * other process it is a RemoteBroadcaster that reaches that hub over Binder.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.zenralix.security.LBEApplication;

public class LocalBroadcastManager implements BroadcastManager {
    private static LocalBroadcastManager instance;

    private BroadcastManager delegate;

    private LocalBroadcastManager() {
        if (LBEApplication.isServiceProcess()) {
            delegate = new LocalBroadcaster();
        } else {
            delegate = new RemoteBroadcaster();
        }
    }

    public static LocalBroadcastManager getInstance() {
        // The delegate choice is made on the first call and reused by every later caller.
        if (instance == null) {
            instance = new LocalBroadcastManager();
        }
        return instance;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, String action) {
        return delegate.registerReceiver(receiver, action);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }

    @Override
    public boolean sendBroadcast(Intent intent) {
        return delegate.sendBroadcast(intent);
    }

    @Override
    public boolean sendStickyBroadcast(Intent intent) {
        return delegate.sendStickyBroadcast(intent);
    }
}
