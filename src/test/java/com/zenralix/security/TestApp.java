/*
 * Test helpers that play the host's part. They create SecurityService, install and remove packages
 * through Robolectric's package manager with the matching system broadcast, pump the main looper
 * until worker threads finish, and record intents on the app's local bus. Each helper that acts
 * idles the main looper afterwards, so receivers have run before the caller goes on. They all work
 * on RuntimeEnvironment's one application.
 */
package com.zenralix.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's part in the tests: starting the service, and installing and removing apps as the system does. */
public final class TestApp {
    /**
     * Only the static helpers are used, so there are no instances.
     */
    private TestApp() {
    }

    public static Application start() {
        Robolectric.buildService(SecurityService.class).create();
        // Runs what creating the service posted to the main thread before the application is
        // handed back.
        ShadowLooper.idleMainLooper();
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app that holds the given Android permissions and tells the system it was added. */
    public static void install(String packageName, int uid, String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        // The code path is borrowed from the test app itself, so the installed package has a
        // source path.
        info.applicationInfo.sourceDir = app.getPackageCodePath();
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The permissions are granted for pid 0 and the given uid, so a permission check by that
        // uid agrees with requestedPermissions.
        shadowOf(app).grantPermissions(0, uid, permissions);
        // The package name goes in a package: URI, the form the system uses for this broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    public static void remove(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        // The package leaves the package manager before the broadcast, so receivers already see it
        // gone.
        shadowOf(app.getPackageManager()).removePackage(packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the app's worker threads have brought the condition about. */
    public static void waitFor(BooleanSupplier condition) {
        // This sets a 10 s deadline. Each round idles the main looper, then sleeps 20 ms to let
        // worker threads move on. For example, a condition that turns true after three rounds
        // returns in about 60 ms; one that never does throws after about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Collects every intent sent on the app's bus under these actions. */
    public static List<Intent> listen(String... actions) {
        final List<Intent> got = new ArrayList<>();
        // One receiver serves every action given, and the returned list grows as intents arrive,
        // so the caller reads it after acting.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        for (String action : actions) {
            // The prefix is added here. For example, listen("hips_event") registers for
            // "com.zenralix.security.intent.hips_event".
            LocalBroadcastManager.getInstance().registerReceiver(receiver, "com.zenralix.security.intent." + action);
        }
        return got;
    }
}
