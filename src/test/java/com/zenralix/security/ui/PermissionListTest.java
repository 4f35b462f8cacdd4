/*
 * Checks the per-permission app list. Opened without the extra_permission extra, it finishes at
 * once. Opened for permission 32, it lists both installed apps. Choosing the third level for one
 * app changes only that app, and menu item 0 sets every listed app to level 3.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.utility.PrivacyAppEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionListTest {
    /**
     * Uses getLevel rather than getStoredLevel; for taxi, which is never set here, it gives 2.
     */
    private static int level(String pkg) {
        return HipsManager.getController().getPackageRecord(pkg).getLevel(32);
    }

    @Test
    public void aPermissionListSetsOneAppAndAllApps() {
        TestApp.start();
        // With no permission extra, the activity finishes during create.
        assertTrue(Robolectric.buildActivity(PermissionList.class).create().get().isFinishing());

        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION");
        TestApp.install("com.example.taxi", 10201, "android.permission.ACCESS_FINE_LOCATION");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PermissionList.class).putExtra("extra_permission", 32);
        PermissionList list = Robolectric.buildActivity(PermissionList.class, open).setup().get();
        TestApp.waitFor(() -> list.items.size() == 2);
        assertEquals(2, list.adapter.getCount());

        ListView listView = (ListView) list.findViewById(android.R.id.list);
        // The load order is not fixed, so the maps row's position is found first: 0 if it came
        // first, otherwise 1.
        int maps = ((PrivacyAppEntry) list.items.get(0)).getPackageName().equals("com.example.maps") ? 0 : 1;
        listView.performItemClick(null, maps, 0);
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 2 is the third choice, which the assertion below shows stores level 1.
        dialog.clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, level("com.example.maps"));
        // Taxi still reads 2, the value it had before any choice, which shows that only the
        // clicked app changed.
        assertEquals(2, level("com.example.taxi"));

        // Menu item 0 sets every listed app at once; both apps read 3 afterwards, replacing maps'
        // level 1.
        list.onOptionsItemSelected(new RoboMenuItem(0));
        ShadowLooper.idleMainLooper();
        assertEquals(3, level("com.example.maps"));
        assertEquals(3, level("com.example.taxi"));
    }
}
