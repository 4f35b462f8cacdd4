/*
 * Installs and removes an app, then checks the package record and the add and remove
 * announcements.
 */
package com.zenralix.security.service.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PackageLifecycleTest {
    @Test
    public void anInstalledAppGetsARecordAndItsRemovalIsAnnounced() {
        TestApp.start();
        List<Intent> events = TestApp.listen("package_add", "package_remove");
        // No record exists before the app is installed.
        assertNull(HipsManager.getController().getPackageRecord("com.example.app"));

        TestApp.install("com.example.app", 10123, "android.permission.ACCESS_FINE_LOCATION");
        PermissionBits record = HipsManager.getController().getPackageRecord("com.example.app");
        assertNotNull(record);
        // Requesting fine location at install sets the stored bit 32 in the new record.
        assertTrue(record.hasStoredBit(32));
        assertEquals("com.zenralix.security.intent.package_add", events.get(0).getAction());

        TestApp.remove("com.example.app");
        // Idling lets the removal announcement be delivered; the last event heard must be that
        // removal, naming the package.
        ShadowLooper.idleMainLooper();
        Intent removed = events.get(events.size() - 1);
        assertEquals("com.zenralix.security.intent.package_remove", removed.getAction());
        assertEquals("com.example.app", removed.getStringExtra("pkg_name"));
    }
}
