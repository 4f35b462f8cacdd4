/*
 * Follows the previous day's report files from the info directory into the upload cache and on to
 * a report server. A stopped server first makes the upload fail, so the cached files must remain.
 * A live server then receives the payload, and the cache files are removed once it is sent. Later
 * steps check that info with no history waiting still goes out, and that turning off anonymous
 * reporting keeps history out of the cache.
 */
package com.zenralix.security.service.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.google.protobuf.GeneratedMessageLite;
import com.zenralix.security.Preferences;
import com.zenralix.security.TestApp;
import com.zenralix.security.reportserver.ReportServer;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.service.reporting.ReportCache;
import com.zenralix.security.utility.DeviceUtil;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    /**
     * Computed once when the class loads, as the day number before today.
     */
    private static final long YESTERDAY = System.currentTimeMillis() / 86400000L - 1;

    /**
     * Creates the info directory first, since these files are written before the app has started.
     */
    private static void write(Application app, String suffix, GeneratedMessageLite message) throws Exception {
        File dir = new File(DeviceUtil.getInfoDir(app));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%08d%s", YESTERDAY, suffix)))) {
            message.writeTo(out);
        }
    }

    private static void connectWifi(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one, then broadcasts the connectivity change
        // and idles the main looper so receivers run before the caller starts waiting.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void yesterdaysFilesReachTheServerOnConnectivityAndComeBackOnFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stopping the server at once leaves an address that nothing answers, so the first upload
        // attempts fail.
        ReportServer down = new ReportServer();
        down.stop();
        Preferences.putString("report_server", down.address());
        write(app, ".hbt", ReportHistory.newBuilder().setDay(YESTERDAY).addCounter(4).buildPartial());
        write(app, ".inf", ReportInfo.newBuilder().setDay(YESTERDAY).setDeviceId("d")
                .addPackageRecord(PackageRecord.newBuilder().setPackageName("com.example.old").setFlags(256).buildPartial()).buildPartial());
        TestApp.start();
        File cacheHbt = new File(app.getFilesDir(), "cache/cache.hbt");
        File cacheInf = new File(app.getFilesDir(), "cache/cache.inf");

        app.sendBroadcast(new Intent(HeartbeatService.ALARM_ACTION));
        LocalBroadcastManager.getInstance().sendBroadcast(new Intent("com.zenralix.security.intent.test"));
        // Idling two seconds lets the alarm and the local broadcast be handled before polling
        // starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // every .hbt file has been handed over, not only the first
        TestApp.waitFor(() -> cacheHbt.exists() && cacheInf.exists()
                && new File(DeviceUtil.getInfoDir(app)).list((dir, name) -> name.endsWith(".hbt")).length == 0);

        // The upload against the stopped server must fail and leave both cache files in place.
        connectWifi(app);
        TestApp.waitFor(() -> cacheHbt.exists());
        assertTrue(cacheInf.exists());

        ReportServer server = new ReportServer();
        Preferences.putString("report_server", server.address());
        // Makes the client's HTTPS connections use the test server's socket factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(ReportServer.clientSocketFactory());
        // Adds a second history so the payload carries at least two: this one and yesterday's file
        // with its single counter.
        ReportCache.getInstance().appendHistory(ReportHistory.newBuilder().setDay(YESTERDAY).buildPartial());
        connectWifi(app);
        TestApp.waitFor(() -> !server.reports().isEmpty());
        ReportPayload payload = ReportPayload.newBuilder().mergeFrom(new ByteArrayInputStream(server.reports().get(0))).build();
        assertTrue(payload.getHistoryCount() >= 2);
        boolean counted = false;
        for (int i = 0; i < payload.getHistoryCount(); i++) {
            counted |= payload.getHistory(i).getDay() == YESTERDAY && payload.getHistory(i).getCounterCount() == 1;
        }
        assertTrue(counted);
        boolean old = false;
        for (int i = 0; i < payload.getInfoCount(); i++) {
            for (int j = 0; j < payload.getInfo(i).getPackageRecordCount(); j++) {
                old |= payload.getInfo(i).getPackageRecord(j).getPackageName().equals("com.example.old");
            }
        }
        assertTrue(old);
        // One request must carry everything, and the cache history file is gone after the success.
        assertEquals(1, server.requests().size());
        assertFalse(cacheHbt.exists());

        // info records with no history waiting are sent too, not dropped
        ReportCache.getInstance().appendInfo(ReportInfo.newBuilder().setDay(YESTERDAY).setDeviceId("d")
                .addPackageRecord(PackageRecord.newBuilder().setPackageName("com.example.alone").setFlags(1).buildPartial()).buildPartial());
        connectWifi(app);
        TestApp.waitFor(() -> server.reports().size() == 2);
        ReportPayload alone = ReportPayload.newBuilder().mergeFrom(new ByteArrayInputStream(server.reports().get(1))).build();
        assertEquals("com.example.alone", alone.getInfo(alone.getInfoCount() - 1).getPackageRecord(0).getPackageName());
        assertFalse(cacheInf.exists());

        // With anonymous reporting turned off, appended history is not written to the cache file.
        Preferences.putBoolean("enable_anonymous_report", false);
        ReportCache.getInstance().appendHistory(ReportHistory.newBuilder().setDay(YESTERDAY).buildPartial());
        assertFalse(cacheHbt.exists());
        server.stop();
    }
}
