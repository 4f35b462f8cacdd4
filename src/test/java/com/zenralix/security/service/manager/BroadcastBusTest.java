/*
 * Exercises the in-process broadcast bus directly, and through a proxy as a second process would
 * use it. Delivery runs on the main looper, so each send is followed by idling it. Sticky intents
 * are kept and replayed to later registrations until they are removed.
 */
package com.zenralix.security.service.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BroadcastBusTest {
    /**
     * Fails the test if any delivery arrives off the main looper, and records each delivery as
     * action/pkg_name.
     */
    private static class Recorder extends BroadcastReceiver {
        final List<String> got = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            got.add(intent.getAction() + "/" + intent.getStringExtra("pkg_name"));
        }
    }

    @Test
    public void receiversGetSentAndStickyIntentsOnTheMainLooper() throws Exception {
        LocalBroadcastManager bus = LocalBroadcastManager.getInstance();
        Recorder recorder = new Recorder();
        bus.registerReceiver(recorder, "a.b.event");
        // The send must report true while a receiver is registered for the action.
        assertTrue(bus.sendBroadcast(new Intent("a.b.event").putExtra("pkg_name", "p1")));
        ShadowLooper.idleMainLooper();
        assertEquals(1, recorder.got.size());

        bus.sendStickyBroadcast(new Intent("a.b.count").putExtra("pkg_name", "p2"));
        Recorder late = new Recorder();
        // Registering after a sticky send returns the stored intent and also queues it for the new
        // receiver.
        Intent sticky = bus.registerReceiver(late, "a.b.count");
        ShadowLooper.idleMainLooper();
        assertEquals("p2", sticky.getStringExtra("pkg_name"));
        assertEquals("a.b.count/p2", late.got.get(0));

        bus.unregisterReceiver(recorder);
        // After unregistering, the recorder's count must stay at one.
        bus.sendBroadcast(new Intent("a.b.event"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, recorder.got.size());
    }

    @Test
    public void anotherProcessUsesTheBusThroughParcels() throws Exception {
        LocalBroadcaster service = new LocalBroadcaster();
        RemoteBroadcastManager remote = new BroadcastManagerProxy(service);
        Recorder recorder = new Recorder();
        ReceiverRecord record = new ReceiverRecord(recorder, "a.b.remote");

        // No sticky intent exists yet for the action, so registering returns null.
        assertNull(remote.registerReceiver(record, "a.b.remote"));
        assertTrue(remote.sendStickyBroadcast(new Intent("a.b.remote").putExtra("pkg_name", "p3")));
        ShadowLooper.idleMainLooper();
        assertEquals("a.b.remote/p3", recorder.got.get(0));
        // A null receiver only queries the sticky intent for the action.
        assertEquals("p3", remote.registerReceiver(null, "a.b.remote").getStringExtra("pkg_name"));

        remote.removeStickyBroadcast(new Intent("a.b.remote"));
        remote.unregisterReceiver(record);
        // Once the sticky intent is removed, the same query returns null.
        assertNull(remote.registerReceiver(null, "a.b.remote"));
    }
}
