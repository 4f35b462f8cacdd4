/*
 * Android Service that hosts the security binder. onCreate first asks the activity manager to
 * treat the process as foreground, using a transaction code read by reflection. It then starts
 * shared helpers, registers itself as a preference listener, and calls initServices. initServices
 * starts the package monitor, sets up the privacy rule callback, and enables or disables two
 * activities. onBind always returns the same SecurityServiceImpl, onPreferenceChanged swaps the
 * rule callback when enable_hips_service changes, and onDestroy stops the monitor and removes the
 * listener.
 */
package com.zenralix.security.service;

import Reflection.android.os.ServiceManager;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.zenralix.security.PrefEntry;
import com.zenralix.security.PreferenceChangeListener;
import com.zenralix.security.Preferences;
import com.zenralix.security.service.cache.HeartbeatService;
import com.zenralix.security.service.cache.CacheService;
import com.zenralix.security.service.core.sdk.HipsSdkCallback;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.ui.AutoStartAppList;
import com.zenralix.security.ui.MainActivity;
import com.zenralix.security.ui.SecurityPromptHandler;
import com.zenralix.security.utility.DeviceUtil;

import java.lang.reflect.Field;

public class SecurityService extends Service implements PreferenceChangeListener {
    /**
     * Built when the object is constructed, so every onBind returns the same stub.
     */
    private ISecurityService stub = new SecurityServiceImpl(this);
    /**
     * Token binder passed to the activity manager. Keeping it in a field keeps it reachable for as
     * long as this service object lives.
     */
    private IBinder binder;

    private PackageChangeMonitor packageMonitor;

    private void initServices() {
        packageMonitor = new PackageChangeMonitor(this);
        packageMonitor.start();

        // When the setting is on, the builtin rule is registered at once. When it is off and the
        // package com.zenralix.security is not found, the setting is turned on. onCreate registers this
        // object as a listener before calling here, so a change notification for that write can
        // reach onPreferenceChanged.
        if (Preferences.getBoolean("enable_hips_service")) {
            HipsManager.registerRuleFor("builtin", new BuiltinPrivacyCallback(this));
        } else if (!isSelfInstalled()) {
            Preferences.putBoolean("enable_hips_service", true);
        }

        updateComponentState();
    }

    /**
     * Returns true only when getPackageInfo returns non-null. NameNotFoundException or any other
     * failure leaves the result false.
     */
    private boolean isSelfInstalled() {
        boolean isSelfInstalled = false;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.zenralix.security", 0);
            if (packageInfo != null) {
                isSelfInstalled = true;
            }
        } catch (Exception e) {

        }

        return isSelfInstalled;
    }

    private void updateComponentState() {
        // The mapping is inverted: when DeviceUtil.isEnabled() is true both activities are
        // disabled, otherwise both are enabled. DONT_KILL_APP keeps the running process alive
        // after the change.
        int status = DeviceUtil.isEnabled() ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, MainActivity.class), status, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, AutoStartAppList.class), status, PackageManager.DONT_KILL_APP);
    }

    /**
     * Transaction code read from IActivityManager by reflection. -1 means it could not be read,
     * and then registerProcessForeground returns at once.
     */
    private static int setProcessForegroundTransaction;

    static {
        try {
            Class<?> activityManagerClass = Class.forName("android.app.IActivityManager");

            // The field is static, so it is read with a null instance. A missing class or field on
            // this platform lands in the catch.
            Field field = activityManagerClass.getDeclaredField("SET_PROCESS_FOREGROUND_TRANSACTION");
            setProcessForegroundTransaction = field.getInt(null);
        } catch (Exception e) {
            setProcessForegroundTransaction = -1;
            e.printStackTrace();
        }
    }

    private void registerProcessForeground() {
        if (setProcessForegroundTransaction < 0)
            return;

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            binder = new Binder();
            // Looks up the activity manager binder through the reflection wrapper. A null result
            // or any failure here ends in the catch below, which silently drops the request.
            IBinder am = (IBinder) ServiceManager.checkService.invoke("activity");
            data.writeInterfaceToken("android.app.IActivityManager");
            // Arguments are written in the order token binder, pid, then 1, which is true encoded
            // as an int. The receiving side reads them in that order.
            data.writeStrongBinder(binder);
            data.writeInt(android.os.Process.myPid());
            data.writeInt(1);
            am.transact(setProcessForegroundTransaction, data, reply, 0);
            reply.readException();
        } catch (Exception e) {
            // fall through
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return stub.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the rest of the setup, and never throws out, since every failure inside it
        // is caught.
        registerProcessForeground();

        HeartbeatService.initialize();
        CacheService.getInstance();
        Preferences.registerListener(this);
        // The prompt inflates its overlay when it is built, which must happen on this thread, not
        // on the binder thread of the first check that needs it.
        SecurityPromptHandler.getInstance();

        try {
            // Wrapped so that a failure in initServices is only printed and onCreate still
            // completes.
            initServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        packageMonitor.stop();
        Preferences.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onPreferenceChanged(PrefEntry prefEntry) {
        // Only enable_hips_service is handled. True registers a BuiltinSdkCallback under
        // "builtin", a different class from the BuiltinPrivacyCallback used in initServices. False
        // passes null to registerRule.
        if (prefEntry.matchesKey("enable_hips_service")) {
            boolean value = Preferences.getBoolean(prefEntry.getKey());
            if (value)
                HipsManager.registerRuleFor("builtin", new BuiltinSdkCallback(this));
            else
                HipsManager.registerRule((HipsSdkCallback) null);
        }
    }
}
