/*
 * Sends the stack trace that CrashReportHandler saved under last_error_report, at most once. The
 * preference is removed before the upload thread starts, so a failed send is not retried. The
 * report adds the version name, device model and device id, and is posted on a new background
 * thread.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.Preferences;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    public static void sendLastError(Context context) {
        String stacktrace = Preferences.getString("last_error_report");
        if (stacktrace != null) {
            Preferences.remove("last_error_report");
            Map<String, String> params = new HashMap();
            params.put("app_ver", LBEApplication.versionName);
            params.put("model", Build.MODEL);
            params.put("stacktrace", stacktrace);
            params.put("imei", DeviceUtil.getDeviceId(context));
            new Thread(new ErrorReportTask(context, "https://" + Preferences.getString("report_server") + "/report/error_report.action", params)).start();
        }
    }
}
