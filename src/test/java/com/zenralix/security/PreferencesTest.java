/*
 * Tests Preferences as the app uses it. Change listeners must hear only the keys that have
 * defaults, and must stop hearing after they unregister. Attaching a new LBEApplication while the
 * stored version is older must count as an upgrade.
 */
package com.zenralix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void aChangedDefaultKeyReachesItsListenerAndOthersDoNot() {
        final List<String> changed = new ArrayList<>();
        // Records the key of each change that reaches the listener.
        PreferenceChangeListener listener = entry -> changed.add(entry.getKey());
        Preferences.registerListener(listener);

        // No value has been written yet, so this true comes from the key's default.
        assertTrue(Preferences.getBoolean("enable_hips_service"));
        Preferences.putBoolean("enable_hips_service", false);
        Preferences.putString("not_a_setting", "x");
        // Change notices arrive through the main looper, so it is idled before the count is read.
        ShadowLooper.idleMainLooper();

        assertFalse(Preferences.getBoolean("enable_hips_service"));
        // Only one change was heard: the write to not_a_setting, a key with no default, produced
        // none.
        assertEquals(1, changed.size());
        assertEquals("enable_hips_service", changed.get(0));

        Preferences.unregisterListener(listener);
        Preferences.putBoolean("enable_hips_service", true);
        ShadowLooper.idleMainLooper();
        // After unregistering, the write back to true adds nothing, and the count stays at 1.
        assertEquals(1, changed.size());
    }

    @Test
    public void aLaterStartWithANewVersionIsAnUpgrade() {
        // firstruntime is already non-zero here, from the application's start.
        assertTrue(Preferences.getLong("firstruntime") != 0);
        // An older stored app_ver, with the flag reset, is what makes the next attach see an
        // upgrade.
        Preferences.putString("app_ver", "0.9");
        LBEApplication.upgraded = false;
        new LBEApplication().attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        assertTrue(LBEApplication.upgraded);
        // The upgrade check also stores the running versionName, so a further attach would not
        // count as an upgrade.
        assertEquals(LBEApplication.versionName, Preferences.getString("app_ver"));
    }
}
