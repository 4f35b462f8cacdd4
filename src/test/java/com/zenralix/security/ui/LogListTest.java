/*
 * Seeds two location checks for an app whose permission 32 is set to level 1, then opens the log
 * and expects one day header followed by two event rows. Headers and rows are told apart by their
 * type field, 0 and 1, and each row carries the group index of its header. Menu item 1, followed
 * by a confirm, empties the list.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogListTest {
    @Test
    public void theLogShowsDaySectionsAndClearingEmptiesIt() {
        TestApp.start();
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION");
        PermissionBits bits = HipsManager.getController().getPackageRecord("com.example.maps");
        bits.setLevel(32, 1);
        // Saved back so that the hook's checks below run against level 1.
        HipsManager.getController().savePackageRecord("com.example.maps", bits);
        // Each call records one event, giving the two rows under a single day header.
        SystemServerHook.current().getController().checkLocation("com.example.maps", "gps");
        SystemServerHook.current().getController().checkLocation("com.example.maps", "network");

        LogList log = Robolectric.buildActivity(LogList.class).setup().get();
        TestApp.waitFor(() -> log.items.size() == 3);
        LogEntry header = (LogEntry) log.items.get(0);
        LogEntry row = (LogEntry) log.items.get(1);
        assertEquals(0, header.type);
        assertEquals(1, row.type);
        assertEquals(0, row.group);
        assertTrue(row.detail.toString().length() > 0);
        // The adapter count equals the item list's size, so headers count as adapter rows too.
        assertEquals(3, log.adapter.getCount());

        log.onOptionsItemSelected(new RoboMenuItem(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing completes off the main thread, so the empty list is awaited rather than
        // asserted at once.
        TestApp.waitFor(() -> log.items.isEmpty());
    }
}
