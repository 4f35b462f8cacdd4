/*
 * Drives the monitored-app list into the per-app permission editor and checks that choices made in
 * the editor's dialogs reach the stored package record. The list's item click records an intent,
 * which is replayed to build the editor. Each editor row opens an alert dialog whose positive
 * button commits the choice, and the record is read after the main looper has run.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.zenralix.security.TestApp;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.privacy.HipsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppEditorTest {
    @Test
    public void theMonitoredListOpensTheEditorWhoseChoicesAreSaved() {
        TestApp.start();
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION");
        MonitoredAppList monitored = Robolectric.buildActivity(MonitoredAppList.class).setup().get();
        // The list fills on another thread, so clicking before the one installed app appears would
        // hit an empty list.
        TestApp.waitFor(() -> monitored.apps.size() == 1);
        ((ListView) monitored.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // Robolectric records the intent rather than launching the activity, which is why the
        // editor is built from it below.
        Intent open = shadowOf(monitored).getNextStartedActivity();
        assertEquals("com.example.maps", open.getStringExtra("pkg_name"));

        AppPermissionEditor editor = Robolectric.buildActivity(AppPermissionEditor.class, open).setup().get();
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.content);
        assertEquals(3, rows.getChildCount()); // trust, location, auto-start

        rows.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets any work the click posted finish before the record is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(HipsManager.getController().getPackageRecord("com.example.maps").isAvailable());

        // The rows are looked up again after the first save, so the click goes to the views the
        // editor shows now.
        rows = (LinearLayout) editor.findViewById(R.id.content);
        rows.getChildAt(1).performClick();
        // Picks the third choice in the list; the assertion below shows that it stores level 1 for
        // permission 32.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, HipsManager.getController().getPackageRecord("com.example.maps").getStoredLevel(32));
    }
}
