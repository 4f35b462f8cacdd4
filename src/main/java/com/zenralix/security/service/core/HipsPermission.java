/*
 * Defines a fixed catalogue of permission entries and sorts them into four display groups plus an
 * ALL group. Each entry pairs a single-bit id with string resources, a default risk level, an
 * action set and the Android permission strings it covers. All entries and groups are built once
 * in the static initializer and shared process-wide. Static methods take the class lock before
 * touching the groups, because applyMask replaces each group's visible item arrays and masked id
 * while findGroup, getVisibleGroups and setPermissionLevel read them. Callers hide entries by
 * passing a bit mask to applyMask, after which lookups see only the unmasked entries and ids.
 */
package com.zenralix.security.service.core;

import static com.zenralix.security.service.HipsResourceIds.*;

import android.content.Context;

import java.util.ArrayList;

public class HipsPermission extends ActionInfo {
    private static final HipsPermission SEND_SMS;
    private static final HipsPermission SEND_MMS;
    private static final HipsPermission CALL_PHONE;
    private static final HipsPermission CALL_STATE;
    private static final HipsPermission CALL_MONITOR;
    private static final HipsPermission SMS;
    private static final HipsPermission CONTACTS;
    private static final HipsPermission CALL_LOG;
    private static final HipsPermission MMS;
    private static final HipsPermission LOCATION;
    private static final HipsPermission PHONE_ID;
    private static final HipsPermission MOBILE_NETWORK;
    private static final HipsPermission WIFI_NETWORK;
    private static final HipsPermission VIDEO_RECORDER;
    private static final HipsPermission AUDIO_RECORDER;
    private static final HipsPermission ROOT;
    private static final HipsPermission SETTINGS;
    private static final HipsPermission DISABLE_KEYGUARD;
    private static final HipsPermission MOBILE_CONNECTIVITY;
    private static final HipsPermission WIFI_CONNECTIVITY;
    private static final HipsPermission BLUETOOTH_CONNECTIVITY;
    private static final HipsPermission AUTO_START;
    private static final HipsPermission NOTIFICATION;
    private static final HipsPermission CALENDAR;
    private static final HipsPermission SYSTEM_ALERT;
    private static final HipsPermission WAKELOCK;
    private static final PermissionGroup ALL;
    private static final PermissionGroup[] GROUPS;
    private static final PermissionGroup DATA_PRIVACY;
    private static final PermissionGroup EXPENSE;
    private static final PermissionGroup INTERNET;
    private static final PermissionGroup ROOT_GROUP;
    private final ActionSet action;
    private final int descriptionRes;
    private final int hintRes;
    /**
     * Only stored by setMask and returned by getMask; it starts at 0 and no code here reads it
     * otherwise.
     */
    private int mask;
    private final String[] permissions;
    /**
     * Not final because setPermissionLevel can overwrite the default given in the static
     * initializer; setRiskLevel turns 0 into 3.
     */
    private int riskLevel;

    static {
        // Entries must exist before the groups below, because the PermissionGroup constructor
        // calls getId on every member to fill its mask table; the fifth argument is the default
        // risk level, 2 or 3 here.
        SEND_SMS = new HipsPermission(1, HIPS_Perm_SendSMS, HIPS_Perm_SendSMS_Desc, HIPS_Perm_SendSMS_Hint, 2, HipsAction.threeWayActions, "android.permission.SEND_SMS");
        SEND_MMS = new HipsPermission(524288, HIPS_Perm_SendMMS, HIPS_Perm_SendMMS_Desc, HIPS_Perm_SendMMS_Hint, 2, HipsAction.threeWayActions, "android.permission.INTERNET");
        CALL_PHONE = new HipsPermission(2, HIPS_Perm_Call, HIPS_Perm_Call_Desc, HIPS_Perm_Call_Hint, 2, HipsAction.threeWayActions, "android.permission.CALL_PHONE", "android.permission.MODIFY_PHONE_STATE");
        CALL_STATE = new HipsPermission(1024, HIPS_Perm_CallState, HIPS_Perm_CallState_Desc, HIPS_Perm_CallState_Hint, 3, HipsAction.threeWayActions, "android.permission.PROCESS_OUTGOING_CALLS");
        CALL_MONITOR = new HipsPermission(2048, HIPS_Perm_CallMonitor, HIPS_Perm_CallMonitor_Desc, HIPS_Perm_CallMonitor_Hint, 2, HipsAction.threeWayActions, "android.permission.MODIFY_AUDIO_SETTINGS");
        SMS = new HipsPermission(4, HIPS_Perm_SMS, HIPS_Perm_SMS_Desc, HIPS_Perm_SMS_Hint, 2, HipsAction.threeWayActions, "android.permission.READ_SMS", "android.permission.WRITE_SMS");
        CONTACTS = new HipsPermission(8, HIPS_Perm_Contact, HIPS_Perm_Contact_Desc, HIPS_Perm_Contact_Hint, 2, HipsAction.threeWayActions, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        CALL_LOG = new HipsPermission(16, HIPS_Perm_CallLog, HIPS_Perm_CallLog_Desc, HIPS_Perm_CallLog_Hint, 2, HipsAction.threeWayActions, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        MMS = new HipsPermission(262144, HIPS_Perm_MMS, HIPS_Perm_MMS_Desc, HIPS_Perm_MMS_Hint, 2, HipsAction.threeWayActions, "android.permission.READ_SMS", "android.permission.WRITE_SMS");
        LOCATION = new HipsPermission(32, HIPS_Perm_Location, HIPS_Perm_Location_Desc, HIPS_Perm_Location_Hint, 2, HipsAction.threeWayActions, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        PHONE_ID = new HipsPermission(64, HIPS_Perm_PhoneID, HIPS_Perm_PhoneID_Desc, HIPS_Perm_PhoneID_Hint, 3, HipsAction.threeWayActions, "android.permission.READ_PHONE_STATE");
        MOBILE_NETWORK = new HipsPermission(128, HIPS_Perm_MobileNetwork, HIPS_Perm_MobileNetwork_Desc, HIPS_Perm_MobileNetwork_Hint, 3, HipsAction.threeWayActions, "android.permission.INTERNET");
        WIFI_NETWORK = new HipsPermission(256, HIPS_Perm_WIFINetwork, HIPS_Perm_WIFINetwork_Desc, HIPS_Perm_WIFINetwork_Hint, 3, HipsAction.threeWayActions, "android.permission.INTERNET");
        VIDEO_RECORDER = new HipsPermission(4096, HIPS_Perm_VideoRecorder, HIPS_Perm_VideoRecorder_Desc, HIPS_Perm_VideoRecorder_Hint, 2, HipsAction.threeWayActions, "android.permission.CAMERA");
        AUDIO_RECORDER = new HipsPermission(131072, HIPS_Perm_AudioRecorder, HIPS_Perm_AudioRecorder_Desc, HIPS_Perm_AudioRecorder_Hint, 2, HipsAction.threeWayActions, "android.permission.RECORD_AUDIO");
        // ROOT and NOTIFICATION list no Android permission strings, so getPermissions returns an
        // empty array for them.
        ROOT = new HipsPermission(512, HIPS_Perm_ROOT, HIPS_Perm_ROOT_Desc, HIPS_Perm_ROOT_Hint, 2, HipsAction.threeWayActions, new String[0]);
        SETTINGS = new HipsPermission(8192, HIPS_Perm_Settings, HIPS_Perm_Settings_Desc, HIPS_Perm_Settings_Hint, 3, HipsAction.threeWayActions, "android.permission.WRITE_SETTINGS");
        DISABLE_KEYGUARD = new HipsPermission(8388608, HIPS_Perm_DisableKeyguard, HIPS_Perm_DisableKeyguard_Desc, HIPS_Perm_DisableKeyguard_Hint, 2, HipsAction.threeWayActions, "android.permission.DISABLE_KEYGUARD");
        MOBILE_CONNECTIVITY = new HipsPermission(1048576, HIPS_Perm_Mobile_Connectivity, HIPS_Perm_Mobile_Connectivity_Desc, HIPS_Perm_Mobile_Connectivity_Hint, 2, HipsAction.threeWayActions, "android.permission.CHANGE_NETWORK_STATE");
        WIFI_CONNECTIVITY = new HipsPermission(2097152, HIPS_Perm_WIFI_Connectivity, HIPS_Perm_WIFI_Connectivity_Desc, HIPS_Perm_WIFI_Connectivity_Hint, 2, HipsAction.threeWayActions, "android.permission.CHANGE_WIFI_STATE");
        BLUETOOTH_CONNECTIVITY = new HipsPermission(4194304, HIPS_Perm_Bluetooth_Connectivity, HIPS_Perm_Bluetooth_Connectivity_Desc, HIPS_Perm_Bluetooth_Connectivity_Hint, 2, HipsAction.threeWayActions, "android.permission.BLUETOOTH_ADMIN");
        AUTO_START = new HipsPermission(16384, HIPS_Perm_AutoStart, HIPS_Perm_AutoStart_Desc, HIPS_Perm_AutoStart_Hint, 3, HipsAction.twoWayActions, "android.permission.RECEIVE_BOOT_COMPLETED");
        NOTIFICATION = new HipsPermission(32768, HIPS_Perm_Notification, HIPS_Perm_Notification_Desc, HIPS_Perm_Notification_Hint, 3, HipsAction.twoWayActions, new String[0]);
        CALENDAR = new HipsPermission(16777216, HIPS_Perm_Calendar, HIPS_Perm_Calendar_Desc, HIPS_Perm_Calendar_Hint, 3, HipsAction.threeWayActions, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        SYSTEM_ALERT = new HipsPermission(33554432, HIPS_Perm_SystemAlert, HIPS_Perm_SystemAlert_Desc, HIPS_Perm_SystemAlert_Hint, 3, HipsAction.twoWayActions, "android.permission.SYSTEM_ALERT_WINDOW");
        WAKELOCK = new HipsPermission(67108864, HIPS_Perm_Wakelock, HIPS_Perm_Wakelock_Desc, HIPS_Perm_Wakelock_Hint, 3, HipsAction.twoWayActions, "android.permission.WAKE_LOCK");
        // Each group's first argument is its own id, passed in rather than computed from its
        // members; for INTERNET, 384 is 128 | 256, the ids of MOBILE_NETWORK and WIFI_NETWORK.
        DATA_PRIVACY = new PermissionGroup(50794620, HIPS_Group_DataPrivacy, new HipsPermission[]{SMS, CONTACTS, CALL_LOG, LOCATION, PHONE_ID, AUDIO_RECORDER, VIDEO_RECORDER, SETTINGS, MMS, DISABLE_KEYGUARD, AUTO_START, NOTIFICATION, CALENDAR});
        EXPENSE = new PermissionGroup(108530691, HIPS_Group_Expense, new HipsPermission[]{SEND_SMS, CALL_PHONE, CALL_STATE, CALL_MONITOR, SEND_MMS, MOBILE_CONNECTIVITY, WIFI_CONNECTIVITY, BLUETOOTH_CONNECTIVITY, SYSTEM_ALERT, WAKELOCK});
        INTERNET = new PermissionGroup(384, HIPS_Group_Internet, new HipsPermission[]{MOBILE_NETWORK, WIFI_NETWORK});
        ROOT_GROUP = new PermissionGroup(512, HIPS_Group_ROOT, new HipsPermission[]{ROOT});
        // ALL is kept out of GROUPS, so findGroup and getVisibleGroups never return it; only
        // getAllGroup and setPermissionLevel reach it.
        GROUPS = new PermissionGroup[]{DATA_PRIVACY, EXPENSE, INTERNET, ROOT_GROUP};
        ALL = new PermissionGroup(159326207, 0, new HipsPermission[]{SEND_SMS, CALL_PHONE, SEND_MMS, CALL_STATE, CALL_MONITOR, SMS, MMS, CONTACTS, CALL_LOG, LOCATION, PHONE_ID, MOBILE_NETWORK, WIFI_NETWORK, ROOT,
                SETTINGS, AUDIO_RECORDER, VIDEO_RECORDER, MOBILE_CONNECTIVITY, WIFI_CONNECTIVITY, BLUETOOTH_CONNECTIVITY, DISABLE_KEYGUARD, AUTO_START, NOTIFICATION, CALENDAR, SYSTEM_ALERT, WAKELOCK});
    }

    /**
     * id must be the id of an entry still visible in ALL after the last applyMask, since findItem
     * returns null for hidden or unknown ids; level goes through setRiskLevel, so 0 becomes 3.
     */
    public static final synchronized void setPermissionLevel(int id, int level) {
        ALL.findItem(id).setRiskLevel(level);
    }

    /**
     * Each call recomputes visibility from the full member lists, so masks do not accumulate:
     * applyMask(128) then applyMask(256) leaves only WIFI_NETWORK hidden, and passing 0 restores
     * every entry.
     */
    public static final synchronized void applyMask(int mask) {
        for (PermissionGroup group : GROUPS) {
            group.applyMask(mask);
        }
        // ALL is masked separately because it is not in GROUPS; setPermissionLevel looks up
        // entries in its visible list.
        ALL.applyMask(mask);
    }

    public static final synchronized PermissionGroup findGroup(int id) {
        PermissionGroup permissionGroup = null;
        int i = 0;
        while (i < GROUPS.length) {
            // getId returns the masked id, so after applyMask(128) INTERNET is found with 256,
            // not 384; the method returns null when nothing matches.
            if (GROUPS[i].getId() == id) {
                permissionGroup = GROUPS[i];
                break;
            }
            i++;
        }
        return permissionGroup;
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting GROUPS.
     */
    public static final synchronized ArrayList getVisibleGroups() {
        ArrayList groups = new ArrayList();
        for (PermissionGroup permissionGroup : GROUPS) {
            // A group whose id has been fully masked drops out, e.g. applyMask(512) turns
            // ROOT_GROUP's id 512 into 0; the rest keep GROUPS order.
            if (permissionGroup.getId() != 0) {
                groups.add(permissionGroup);
            }
        }
        return groups;
    }

    /**
     * Returns the shared ALL instance itself, so its visible items change with later applyMask
     * calls.
     */
    public static final synchronized PermissionGroup getAllGroup() {
        return ALL;
    }

    /**
     * id is the entry's bit id and labelResId a name resource, both handed to ActionInfo; the
     * description and hint resource ids, the risk level and the Android permissions are stored as
     * given.
     */
    public HipsPermission(int id, int labelResId, int descriptionRes, int hintRes, int riskLevel, ActionSet actionSet, String... permissions) {
        super(id, labelResId);
        this.descriptionRes = descriptionRes;
        this.hintRes = hintRes;
        this.riskLevel = riskLevel;
        this.action = actionSet;
        this.permissions = permissions;
        this.mask = 0;
    }

    public int getDescriptionRes() {
        return this.descriptionRes;
    }

    public String getDescription(Context context) {
        return context.getString(this.descriptionRes);
    }

    /**
     * formatArgs fill the format specifiers of the hint string through Context.getString(int,
     * Object...).
     */
    public String getFormattedHint(Context context, Object... formatArgs) {
        return context.getString(this.hintRes, formatArgs);
    }

    /**
     * 0 is never stored: it maps to 3, one of the two defaults used by the static entries.
     */
    public void setRiskLevel(int riskLevel) {
        if (riskLevel == 0) {
            riskLevel = 3;
        }
        this.riskLevel = riskLevel;
    }

    public int getHintRes() {
        return this.hintRes;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getRiskLevel() {
        return this.riskLevel;
    }

    public int getMask() {
        return this.mask;
    }

    public ActionSet getAction() {
        return this.action;
    }

    /**
     * Returns the stored array itself, not a copy; SEND_MMS, MOBILE_NETWORK and WIFI_NETWORK all
     * hold the INTERNET permission string.
     */
    public String[] getPermissions() {
        return this.permissions;
    }
}
