/*
 * Runs RemotePreferences over CrossProcessPreferenceProxy against a PreferenceService that wraps a
 * real SharedPreferences file named "cross". Writes made on the remote side must land in the real
 * file and read back. Change listeners must hear the changed keys. Removal and defaults for
 * missing keys must behave as SharedPreferences does.
 */
package com.zenralix.security.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Another process's view of the store: RemotePreferences over the proxy, through Parcels, to the service side. */
@RunWith(RobolectricTestRunner.class)
public class CrossProcessPreferenceTest {
    @Test
    public void writesReadsAndChangesCrossTheBinder() {
        SharedPreferences real = RuntimeEnvironment.getApplication().getSharedPreferences("cross", Context.MODE_PRIVATE);
        PreferenceService service = new PreferenceService(real);
        SharedPreferences remote = new RemotePreferences(new CrossProcessPreferenceProxy(service));
        final List<String> changed = new ArrayList<>();
        // Records every key that the listener hears of.
        remote.registerOnSharedPreferenceChangeListener((prefs, key) -> changed.add(key));

        // All three puts go in one edit, and commit must report true.
        assertTrue(remote.edit().putBoolean("flag", true).putLong("time", 42L).putString("name", "n").commit());
        // Change callbacks arrive through the main looper, so it is idled before they are checked.
        ShadowLooper.idleMainLooper();

        // This reads the underlying file directly, which shows the remote write reached it.
        assertTrue(real.getBoolean("flag", false));
        assertEquals(42L, remote.getLong("time", 0L));
        assertEquals("n", remote.getString("name", null));
        // Exactly three entries means the "cross" file held nothing else when the test began.
        assertEquals(3, remote.getAll().size());
        assertTrue(changed.contains("flag") && changed.contains("time"));

        remote.edit().remove("flag").commit();
        assertFalse(remote.contains("flag"));
        // A key that was never written returns the caller's default, here 7.
        assertEquals(7, remote.getInt("missing", 7));
    }
}
