/*
 * Checks that the bundled list presets levels for an app it names when that app is first seen,
 * while an unlisted app gets level 2 for location.
 */
package com.zenralix.security.service.privacy;

import static org.junit.Assert.assertEquals;

import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    @Test
    public void theBundledListPresetsANewlySeenApp() {
        TestApp.start();
        // bwlist.ini: com.example.preset accepts bit 1 (send SMS) and rejects bit 32 (location)
        TestApp.install("com.example.preset", 10300, "android.permission.SEND_SMS", "android.permission.ACCESS_FINE_LOCATION");
        TestApp.install("com.example.other", 10301, "android.permission.SEND_SMS", "android.permission.ACCESS_FINE_LOCATION");
        PermissionBits preset = HipsManager.getController().getPackageRecord("com.example.preset");
        // The list's accept becomes level 3 and its reject becomes level 1.
        assertEquals(3, preset.getLevel(1));
        assertEquals(1, preset.getLevel(32));
        PermissionBits other = HipsManager.getController().getPackageRecord("com.example.other");
        assertEquals(2, other.getLevel(32));
    }
}
