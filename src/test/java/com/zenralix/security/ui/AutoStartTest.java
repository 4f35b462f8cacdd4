/*
 * Checks the auto-start screen in two stages: first the launcher entries the app's own package
 * exposes, then a hand-built package with one broadcast receiver. For that package, the list's
 * item click and menu item 2 are traced through to the policy held by the system server hook. The
 * click must set the package's flags to 0x40000000 and add it to the stopped set. The menu item
 * must bring the flags back to 0 and leave the list entry's state not enabled, and both of these
 * land asynchronously, so they are polled.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {
    @Test
    public void anAppIsBlockedAndAllowedThroughThePolicyService() {
        // The launcher asks before the service runs: on this build the service disables both entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Map<String, ResolveInfo> entries = new HashMap<>();
        // Entries are keyed by activity class name so the set comparison below ignores the order
        // the package manager returns them in; a duplicate name would keep only the last entry.
        for (ResolveInfo entry : pm.queryIntentActivities(launcher, 0)) {
            entries.put(entry.activityInfo.name, entry);
        }
        // Exactly these two launcher activities must resolve; any extra or missing entry fails the
        // test.
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), AutoStartAppList.class.getName())), entries.keySet());
        ResolveInfo autoStart = entries.get(AutoStartAppList.class.getName());
        assertEquals("Auto-start", autoStart.loadLabel(pm).toString());
        // Keeps the launcher action and category but targets the auto-start activity directly, as
        // a launcher icon tap would.
        Intent open = new Intent(launcher).setClassName(autoStart.activityInfo.packageName, autoStart.activityInfo.name);

        TestApp.start();
        // Built by hand so that the package carries a receiver, com.example.boot.Starter,
        // alongside its application info.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.boot";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10400;
        // Points at the test app's own code path so that anything reading the package's source
        // file finds one that exists.
        info.applicationInfo.sourceDir = RuntimeEnvironment.getApplication().getPackageCodePath();
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = info.packageName;
        receiver.name = "com.example.boot.Starter";
        receiver.applicationInfo = info.applicationInfo;
        info.receivers = new ActivityInfo[] {receiver};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        AutoStartAppList list = Robolectric.buildActivity(AutoStartAppList.class, open).setup().get();
        // Entries are gathered off the main thread; the item click below needs the single entry to
        // be present first.
        TestApp.waitFor(() -> list.items.size() == 1);
        // Captured once; the later polls read this same policy instance.
        SystemServerHook.Policy policy = SystemServerHook.current().getPolicy();

        ((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // The click takes effect with no dialog and no looper run, so both checks follow it
        // directly.
        assertEquals(0x40000000, policy.getFlags("com.example.boot"));
        assertTrue(policy.getStopped().contains("com.example.boot"));

        // Menu item 2 reverses the block; the flags return to 0 off the main thread, hence the
        // polling.
        list.onOptionsItemSelected(new RoboMenuItem(2));
        TestApp.waitFor(() -> policy.getFlags("com.example.boot") == 0);
        // The entry's PermissionState tag updates separately from the policy, so it gets its own
        // wait.
        TestApp.waitFor(() -> !((PermissionState) ((com.zenralix.security.utility.PrivacyAppEntry) list.items.get(0)).getTag()).enabled);
    }
}
