/*
 * Points the report_server setting at a local HTTPS report server and makes the default HTTPS
 * socket factory trust that server. A crash is then run through CrashReportHandler, which must
 * hand the throwable to the wrapped handler and save it under last_error_report. sendLastError
 * removes that key and posts the report once, so a second call finds nothing to send.
 */
package com.zenralix.security.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.zenralix.security.Preferences;
import com.zenralix.security.TestApp;
import com.zenralix.security.reportserver.ReportServer;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Test
    public void aSavedCrashIsPostedOnceAndItsKeyRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportServer server = new ReportServer();
        Preferences.putString("report_server", server.address());
        // Without this factory, the app's HTTPS connection would reject the server's self-signed
        // certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(ReportServer.clientSocketFactory());
        final Throwable[] passedOn = new Throwable[1];
        // The lambda stands in for the previous default handler; storing the throwable shows that
        // it was handed on.
        new CrashReportHandler((thread, ex) -> passedOn[0] = ex).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(passedOn[0] instanceof IllegalStateException);
        assertTrue(Preferences.getString("last_error_report").contains("boom"));

        ErrorReporter.sendLastError(app);
        // The key is already gone when sendLastError returns, while the upload lands later, hence
        // the wait below.
        assertNull(Preferences.getString("last_error_report"));
        TestApp.waitFor(() -> server.crashReports().size() == 1);
        Map<String, String> report = server.crashReports().get(0);
        assertTrue(report.get("stacktrace").contains("boom"));
        assertEquals(android.os.Build.MODEL, report.get("model"));

        ErrorReporter.sendLastError(app);
        // A short fixed sleep gives any second upload time to reach the server before the count is
        // checked.
        Thread.sleep(300);
        assertEquals(1, server.crashReports().size());
        server.stop();
    }
}
