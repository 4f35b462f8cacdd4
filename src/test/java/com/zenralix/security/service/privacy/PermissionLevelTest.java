/*
 * Saves location levels for an installed app and checks three things. The hook's location checks
 * are answered from the saved levels, each check and a network event are logged to the event
 * database, and every save is announced.
 */
package com.zenralix.security.service.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.base.PermissionControllerBase;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionLevelTest {
    private static final int LOCATION = 32;

    /**
     * Reads the app's record, changes only the location level and saves it. It then idles the main
     * looper so the change announcement is delivered, and reads the record back to confirm the
     * level stuck. The record must already exist, so the app has to be installed first.
     */
    private static void saveLevel(String pkg, int level) {
        SDKFacade controller = HipsManager.getController();
        PermissionBits bits = controller.getPackageRecord(pkg);
        bits.setLevel(LOCATION, level);
        assertTrue(controller.savePackageRecord(pkg, bits));
        ShadowLooper.idleMainLooper();
        assertEquals(level, controller.getPackageRecord(pkg).getLevel(LOCATION));
    }

    @Test
    public void aSavedLevelIsAnnouncedAndAnswersTheChecksWithoutAPrompt() {
        TestApp.start();
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET");
        List<Intent> changes = TestApp.listen("package_permission", "hips_event");
        PermissionControllerBase hook = SystemServerHook.current().getController();

        saveLevel("com.example.maps", 3);
        assertEquals("com.example.maps", changes.get(0).getStringExtra("pkg_name"));
        assertEquals(LOCATION, changes.get(0).getIntExtra("permId", 0));
        // Level 3 lets the location check pass without a prompt.
        assertTrue(hook.checkLocation("com.example.maps", "gps"));

        saveLevel("com.example.maps", 1);
        // Level 1 makes the check fail.
        assertFalse(hook.checkLocation("com.example.maps", "network"));

        // a network event of a kind the text table does not name is still logged
        assertTrue(hook.checkNetwork("com.example.maps", 1, 99, 6, 2, null, 0, new byte[] {127, 0, 0, 1}, 80, null));

        EventLog[] logged = HipsManager.getController().queryEvents(
                EventLog.buildWhereClause(new String[] {"com.example.maps"}, null, null, null, null).toString(), "timestamp ASC");
        // In ascending timestamp order, the three rows are the allowed location check with action
        // 3, the refused one with action 1 and type 32, and the network event with type 128.
        assertEquals(3, logged.length);
        assertEquals(128, logged[2].getType());
        assertEquals(3, logged[0].getAction());
        assertEquals(1, logged[1].getAction());
        assertEquals(LOCATION, logged[1].getType());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("hips_log.db").exists());
    }
}
