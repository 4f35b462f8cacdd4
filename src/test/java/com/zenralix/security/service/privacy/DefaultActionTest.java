/*
 * Saves a default action for permission 32 and checks four things: it sets the permission's risk
 * level, it persists as permId:action, it is broadcast, and initialize applies it again after the
 * level has been changed elsewhere.
 */
package com.zenralix.security.service.privacy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.zenralix.security.Preferences;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.HipsPermission;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DefaultActionTest {
    @Test
    public void aSavedDefaultActionIsAppliedKeptAndAnnounced() {
        TestApp.start();
        List<Intent> sent = TestApp.listen("default_action");
        PrivacyDefaults.saveDefaultAction(32, 1);
        // The announcement reaches the listener only after the main looper runs.
        ShadowLooper.idleMainLooper();

        assertEquals(1, HipsPermission.getAllGroup().findItem(32).getRiskLevel());
        assertEquals("32:1", Preferences.getString("default_actions"));
        assertEquals(32, sent.get(0).getIntExtra("permId", 0));
        assertEquals(1, sent.get(0).getIntExtra("action", 0));

        // Changing the level to 2 and then initializing again checks that the stored default of 1
        // is restored.
        HipsPermission.setPermissionLevel(32, 2);
        PrivacyDefaults.initialize(RuntimeEnvironment.getApplication(), true);
        assertEquals(1, HipsPermission.getAllGroup().findItem(32).getRiskLevel());
    }
}
