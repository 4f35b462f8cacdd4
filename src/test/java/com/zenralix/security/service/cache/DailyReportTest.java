/*
 * Drives the app through package installs, a removal and a heartbeat counter message, then reads
 * back the two report files that the services write for the current day. Both files are named by
 * day number. They are polled through parsers that return a sentinel while a file is missing or
 * half written, so the test waits until the expected content appears instead of relying on a fixed
 * delay.
 */
package com.zenralix.security.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import com.zenralix.security.TestApp;
import com.zenralix.security.utility.DeviceUtil;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {
    /**
     * The day number is whole days since the epoch, zero padded to eight digits, so day 19000
     * gives 00019000 followed by the suffix.
     */
    private static File today(Application app, String suffix) {
        return new File(String.format("%s/%08d%s", DeviceUtil.getInfoDir(app), System.currentTimeMillis() / 86400000L, suffix));
    }

    /**
     * Returns -1 for a missing or unreadable file, which never matches the awaited count, so
     * polling continues.
     */
    private static int counters(File hbt) {
        try (FileInputStream in = new FileInputStream(hbt)) {
            return ReportHistory.newBuilder().mergeFrom(in).buildPartial().getCounterCount();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Any read or parse failure leaves an empty map rather than a partial one.
     */
    private static HashMap<String, Integer> flags(File inf) {
        HashMap<String, Integer> flags = new HashMap<>();
        try (FileInputStream in = new FileInputStream(inf)) {
            ReportInfo info = ReportInfo.newBuilder().mergeFrom(in).buildPartial();
            for (int i = 0; i < info.getPackageRecordCount(); i++) {
                flags.put(info.getPackageRecord(i).getPackageName(), info.getPackageRecord(i).getFlags());
            }
        } catch (Exception e) {
            flags.clear();
        }
        return flags;
    }

    @Test
    public void packageEventsAndTheHeartbeatLandInTodaysFiles() throws Exception {
        Application app = TestApp.start();
        TestApp.install("com.example.added", 10600);
        TestApp.install("com.example.gone", 10601);
        TestApp.remove("com.example.gone");
        HeartbeatService heartbeat = ReflectionHelpers.getStaticField(HeartbeatService.class, "instance");
        // Message 5 with arg1 7 should raise counter 7 by one, as checked below.
        heartbeat.handler.obtainMessage(5, 7, 0).sendToTarget();
        // both threads have queued their delayed save before the clock moves on
        TestApp.waitFor(() -> heartbeat.handler.hasMessages(2) && CacheService.getInstance().handler.hasMessages(2));
        // Advancing the main looper 601 seconds lets the delayed saves queued above come due.
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);
        // today's report has been written, not only opened
        TestApp.waitFor(() -> flags(today(app, ".inf")).keySet().containsAll(Arrays.asList("com.example.added", "com.example.gone"))
                && counters(today(app, ".hbt")) == 105);

        HashMap<String, Integer> flags = flags(today(app, ".inf"));
        // Masking with 256 and 512 checks only the added and removed flag bits, ignoring any other
        // bits set on each record.
        assertEquals(256, flags.get("com.example.added") & 256);
        assertEquals(512, flags.get("com.example.gone") & 512);

        ReportHistory history = ReportHistory.newBuilder().mergeFrom(new FileInputStream(today(app, ".hbt"))).buildPartial();
        assertEquals(System.currentTimeMillis() / 86400000L, history.getDay());
        assertEquals(105, history.getCounterCount());
        // Counter 7 holds exactly the one increment sent above.
        assertEquals(1, (int) history.getCounter(7));
        assertEquals(app.getPackageName(), history.getAppInfo().getPackageName());
        assertEquals(Build.VERSION.SDK_INT, history.getDeviceInfo().getSdkVersion());
    }
}
