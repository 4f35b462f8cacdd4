/*
 * Client-process broadcast manager that forwards every call over Binder to the hub registered in
 * ServiceRegistry as "LocalBroadcastManager". Each local BroadcastReceiver is wrapped once in a
 * ReceiverRecord, whose binder is what the hub stores and calls back into. Remote failures are
 * swallowed and turned into null or false. If the hub's binder dies, DeathHandler ends this
 * process.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

class RemoteBroadcaster implements BroadcastManager {
    private IBinder.DeathRecipient deathRecipient = new DeathHandler(this);
    private HashMap<BroadcastReceiver, ReceiverRecord> receivers;
    private RemoteBroadcastManager manager;

    public RemoteBroadcaster() {
        receivers = new HashMap<BroadcastReceiver, ReceiverRecord>();
        // The hub must already be registered when this runs, because the lookup happens only once,
        // here, and is never repeated.
        manager = BroadcastManagerStub.asInterface(ServiceRegistry.getService("LocalBroadcastManager"));
        try {
            // Without this link a dead hub would only make calls fail quietly with null or false;
            // DeathHandler exits the process instead.
            manager.asBinder().linkToDeath(deathRecipient, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, String action) {
        ReceiverRecord rec = null;
        if (receiver != null) { // record so we can release the receiver if we're unregistered
            synchronized (receivers) {
                rec = receivers.get(receiver);
                if (rec == null) {
                    rec = new ReceiverRecord(receiver, action);
                    receivers.put(receiver, rec);
                } else {
                    rec.addAction(action);
                }
            }
        }
        Intent result;
        try {
            // The same ReceiverRecord binder is sent for every action of one receiver, so the hub
            // keys all of them to a single registration.
            result = manager.registerReceiver(rec, action);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        ReceiverRecord rec;
        synchronized (receivers) {
            rec = receivers.remove(receiver);
        }
        synchronized (this) {
            try {
                manager.unregisterReceiver(rec);
            } catch (Exception e) {
                // don't care
            }
        }
        if (rec != null) { // memory hygiene
            rec.receiver = null;
            rec.actions = null;
        }
    }

    @Override
    public boolean sendBroadcast(Intent intent) {
        boolean result;
        try {
            result = manager.sendBroadcast(intent);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean sendStickyBroadcast(Intent intent) {
        boolean result;
        try {
            result = manager.sendStickyBroadcast(intent);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
