/*
 * Static helpers for device and network facts. They cover version parsing, a styled label, a
 * device identifier with fallbacks, a network label, a cached build check, an info directory, and
 * a WAP check that UploadThread uses to choose its proxy.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import java.io.File;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class DeviceUtil {
    private static Boolean debugCache = null;

    public static int parseVersionCode(String version) {
        int code = 0;
        if (!"unknown".equals(version)) {
            String[] parts = version.split("\\.");
            // Length limits keep each field inside its slot: the major part has up to 3 digits,
            // the minor up to 2 (at most 990000) and the patch up to 4 (at most 9999). "1.2.3"
            // gives 1000000 + 20000 + 3 = 1020003; "unknown" or any other shape gives 0, while
            // non-digit parts make parseInt throw.
            if (parts.length == 3 && parts[0].length() < 4 && parts[1].length() < 3 && parts[2].length() < 5) {
                code = (Integer.parseInt(parts[0]) * 1000000) + (Integer.parseInt(parts[1]) * 10000);
                code += Integer.parseInt(parts[2]);
            }
        }
        return code;
    }

    public static SpannableString highlight(Context context, String title, String detail) {
        SpannableString spannableString = new SpannableString(title + " " + detail);
        // The span starts at the title's length, so the joining space and the detail take the
        // small text style while the title keeps the default.
        spannableString.setSpan(new TextAppearanceSpan(context, android.R.style.TextAppearance_Small), title.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        // Falls back from the telephony device id to the android_id setting, then to Build.SERIAL
        // read by reflection on SDK versions above 8, and finally to "UNKNOWN".
        if (deviceId == null || deviceId.length() == 0) {
            deviceId = Settings.System.getString(context.getContentResolver(), "android_id");
        }
        if ((deviceId == null || deviceId.length() == 0) && Build.VERSION.SDK_INT > 8) {
            try {
                Field declaredField = Build.class.getDeclaredField("SERIAL");
                declaredField.setAccessible(true);
                deviceId = (String) declaredField.get(null);
            } catch (Exception e2) {
            }
        }
        return (deviceId == null || deviceId.length() == 0) ? "UNKNOWN" : deviceId;
    }

    public static String getNetworkType(Context context, TelephonyManager telephonyManager) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // Only checks whether Wi-Fi is switched on, not whether it is connected; errors fall
            // through to the telephony type.
            if (wifiManager.isWifiEnabled()) {
                return "wifi";
            }
        } catch (Exception e) {
        }
        // Codes 0 to 3 get names, and every other code reports "none".
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "edge";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            default:
                return "none";
        }
    }

    public static final synchronized boolean isDebugBuild() {
        // Computed once per process and cached; the dots in the pattern are unescaped and match
        // any character.
        if (debugCache == null) {
            debugCache = Pattern.matches("[0-9]+.[0-9]+.[0-9]+", Build.VERSION.INCREMENTAL) || !"user".equals(Build.TYPE);
        }
        return debugCache;
    }

    public static String getInfoDir(Context context) {
        File file = new File(String.format("%s/inf", context.getFilesDir().getAbsolutePath()));
        if (!file.exists()) {
            // mkdir creates only the last level; the path is returned whether or not creation
            // succeeded.
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    public static final boolean isEnabled() {
        return true;
    }

    /**
     * True when the active mobile connection uses a WAP access point.
     */
    public static boolean isProxyNetwork(Context context) {
        try {
            // A null active network makes these calls throw, which is caught and reported as
            // false.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI && activeNetworkInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
                String extraInfo = activeNetworkInfo.getExtraInfo();
                // The extra info is compared case-insensitively against known WAP access point
                // names.
                if (extraInfo != null) {
                    if (extraInfo.equalsIgnoreCase("cmwap") || extraInfo.equalsIgnoreCase("ctwap") || extraInfo.equalsIgnoreCase("3gwap")) {
                        return true;
                    }
                    return extraInfo.equalsIgnoreCase("uniwap");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
