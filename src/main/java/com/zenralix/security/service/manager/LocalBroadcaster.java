/*
 * Service-process broadcast hub that keys receivers by their IBinder and delivers Intents by
 * action. It publishes itself in ServiceRegistry as "LocalBroadcastManager" so other processes can
 * reach it. In-process callers wrap their BroadcastReceiver in a ReceiverRecord and go through the
 * same binder-keyed path. Three maps must stay in step: receiverProxies gives a deliverable
 * interface per binder, binderActions lists each binder's actions for unregistering, and
 * actionBinders is the reverse index used when sending. stickyIntents keeps the latest sticky
 * Intent per action and replays it to new registrants.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class LocalBroadcaster extends BroadcastManagerStub implements BroadcastManager {
    private HashMap<IBinder, LocalBroadcastReceiver> receiverProxies;
    private HashMap<IBinder, HashSet<String>> binderActions;
    private HashMap<String, HashSet<IBinder>> actionBinders;
    private HashMap<String, Intent> stickyIntents;
    /**
     * Re-registering the same receiver adds the action to its existing record, so one receiver
     * keeps a single binder and a single registration.
     */
    private HashMap<BroadcastReceiver, ReceiverRecord> receiverRecords;

    public LocalBroadcaster() {
        receiverProxies = new HashMap<IBinder, LocalBroadcastReceiver>();
        binderActions = new HashMap<IBinder, HashSet<String>>();
        actionBinders = new HashMap<String, HashSet<IBinder>>();
        stickyIntents = new HashMap<String, Intent>();
        receiverRecords = new HashMap<BroadcastReceiver, ReceiverRecord>();

        // Publishing fires RegistryStore's observers, which through ServiceProvider tell other
        // processes to refetch the registry.
        ServiceRegistry.addService("LocalBroadcastManager", this);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, String action) {
        ReceiverRecord rec = null;
        if (receiver != null) {
            synchronized (receiverRecords) {
                rec = receiverRecords.get(receiver);
                if (rec == null) {
                    rec = new ReceiverRecord(receiver, action);
                    receiverRecords.put(receiver, rec);
                } else {
                    rec.addAction(action);
                }
            }
        }
        // A ReceiverRecord is itself a Binder, so a local receiver goes through the same
        // binder-keyed registration as a remote one.
        return registerReceiver(rec, action);
    }

    @Override
    public Intent registerReceiver(IBinder binder, String action) {
        LocalBroadcastReceiver rec = null;
        if (binder != null) {
            // The proxy is stored before the action is recorded, so a broadcast never finds one
            // without the other.
            synchronized (receiverProxies) {
                rec = receiverProxies.get(binder); // removed in unregisterReceiver
                if (rec == null) {
                    // asInterface returns the object itself when it lives in this process, so a
                    // ReceiverRecord is called directly; a foreign binder gets a
                    // LocalBroadcastReceiverProxy.
                    rec = ReceiverStub.asInterface(binder);
                    receiverProxies.put(binder, rec);
                }
            }
            synchronized (binderActions) {
                HashSet<String> actions = binderActions.get(binder);
                if (actions == null) {
                    actions = new HashSet<String>(1);
                    binderActions.put(binder, actions);
                }
                // Both indexes are updated under the binderActions lock, which sendBroadcast also
                // holds, so a send sees both updates or neither. Sets make a repeated registration
                // of the same binder and action a no-op.
                actions.add(action);
                HashSet<IBinder> binders = actionBinders.get(action);
                if (binders == null) {
                    binders = new HashSet<IBinder>(1);
                    actionBinders.put(action, binders);
                }
                binders.add(binder);
            }
        }
        synchronized (stickyIntents) {
            // The stored sticky Intent for this action is delivered at once to the new receiver
            // and also returned; a delivery failure is ignored.
            Intent result = stickyIntents.get(action);
            if (result != null) {
                try {
                    rec.deliver(result);
                } catch (Exception e) {
                }
            }
            return result;
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        ReceiverRecord rec;
        synchronized (receiverRecords) {
            rec = receiverRecords.remove(receiver); // erase and get any record
        }
        unregisterReceiver(rec); // we may not have a record
        if (rec != null) { // memory hygiene
            rec.receiver = null;
            rec.actions = null;
        }
    }

    @Override
    public void unregisterReceiver(IBinder binder) {
        if (binder != null) {
            synchronized (binderActions) {
                // Removing the binder's action set first yields the reverse-index entries to
                // clean. An action whose set becomes empty stays in actionBinders, so
                // sendBroadcast still returns true for it while delivering nothing.
                HashSet<String> actions = binderActions.remove(binder);
                if (actions != null) {
                    for (String action : actions) {
                        HashSet<IBinder> binders = actionBinders.get(action);
                        if (binders != null) {
                            binders.remove(binder);
                        }
                    }
                }
            }
            synchronized (receiverProxies) {
                receiverProxies.remove(binder);
            }
        }
    }

    @Override
    public boolean sendBroadcast(Intent intent) {
        // The whole send runs under the binderActions lock, so registrations and unregistrations
        // wait until delivery to every receiver has been attempted. The result is true whenever
        // the action has a binder set, even if each delivery fails.
        synchronized (binderActions) {
            boolean result = false;
            String action = intent.getAction();
            HashSet<IBinder> binders = actionBinders.get(action);
            if (binders != null) {
                result = true;
                Iterator<IBinder> iter = binders.iterator();
                while (iter.hasNext()) {
                    IBinder binder = iter.next();
                    try {
                        LocalBroadcastReceiver proxy;
                        synchronized (receiverProxies) {
                            proxy = receiverProxies.get(binder);
                        }
                        // For an in-process ReceiverRecord this only posts a message to the main
                        // looper.
                        proxy.deliver(intent);
                    } catch (Exception e) {
                        // A failure from a live binder keeps its registration; only dead binders
                        // are pruned, through the iterator so the loop can continue.
                        if (!binder.isBinderAlive()) {
                            // dead binder! recover quietly, dropping its actions and proxy too.
                            iter.remove();
                            // The dead binder stays in the sets of its other actions. There, a
                            // missing proxy makes the next delivery throw, and that binder is
                            // pruned the same way.
                            binderActions.remove(binder);
                            synchronized (receiverProxies) {
                                receiverProxies.remove(binder);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    @Override
    public boolean sendStickyBroadcast(Intent intent) {
        boolean result = false;
        synchronized (stickyIntents) {
            // The Intent is stored before sending, so a receiver that registers during or after
            // the send still gets it; a later sticky send for the same action replaces it.
            stickyIntents.put(intent.getAction(), intent);
        }
        result = sendBroadcast(intent);

        return result;
    }

    @Override
    public void removeStickyBroadcast(Intent intent) {
        synchronized (stickyIntents) {
            // Only the stored copy is dropped; receivers that already got it are unaffected.
            stickyIntents.remove(intent.getAction());
        }
    }
}
