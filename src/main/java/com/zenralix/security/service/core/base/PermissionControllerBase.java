/*
 * What the system-server hook calls on the app: a check for each guarded call, answered true to
 * let the call through, plus the events, notifications and lists it reports. Handed to the hook
 * as a binder by LoaderSession.
 */
package com.zenralix.security.service.core.base;

import android.content.Intent;
import android.os.Binder;

import com.zenralix.security.service.core.services.NotificationRecord;

import java.util.List;

/**
 * Subclasses supply every method; this class fixes the set of calls and the parameters each one
 * receives.
 */
public abstract class PermissionControllerBase extends Binder {
    /**
     * The enabled flag arrives as an int rather than a boolean, so implementations decide which
     * values count as enabled.
     */
    public abstract void notifyEnabled(String label, int enabled);

    public abstract void notifyEvent(int event, int uid, int pid, String label, String receiverPackage, String receiverClass, String action, int userId, String[] data);

    public abstract void notifyStateChange(String packageName, int enabled, String label);

    public abstract void onNotificationPosted(String packageName, NotificationRecord record);

    /**
     * Takes a raw List, so the compiler checks no element type and implementations must cast each
     * entry.
     */
    public abstract void notifyList(String label, List records);

    public abstract boolean answerCall(String label);

    public abstract boolean checkCallVolume(String label, int streamType);

    public abstract boolean checkRecording(String label, int audioSource, int videoSource, int outputFormat);

    /**
     * All three addresses arrive as raw byte arrays next to their int ports, and the interface
     * address has no port.
     */
    public abstract boolean checkNetwork(String label, int networkType, int event, int protocol, int domain, byte[] sourceAddress, int sourcePort, byte[] destinationAddress, int destinationPort, byte[] interfaceAddress);

    public abstract boolean checkDataAccess(String label, int uid, boolean allowed);

    public abstract boolean checkSendMms(String label, Intent intent);

    public abstract boolean checkLocation(String label, String provider);

    public abstract boolean checkOutgoingCall(String label, String number, int carrierId);

    public abstract boolean checkSendDataSms(String label, String number, String smsc, int port, byte[] data, int carrierId);

    /**
     * checkSendSms and checkSendSmsText take identical parameter lists. They are still separate
     * abstract methods, and each needs its own implementation.
     */
    public abstract boolean checkSendSms(String label, String number, String smsc, String text, int carrierId);

    public abstract boolean checkSmsPdu(String label, byte[] pdu, byte[] pdu2, int carrierId);

    /**
     * Whether the returned array is shared or copied depends on the implementation.
     */
    public abstract byte[] getKey();

    public abstract boolean checkCancelMissedCalls(String label);

    public abstract boolean checkRingerVolume(String label, int ringerMode);

    public abstract boolean checkDialTel(String label, String tel, int carrierId);

    public abstract boolean checkSendSmsText(String label, String number, String smsc, String text, int carrierId);

    public abstract boolean checkEndCall(String label);

    public abstract boolean checkListen(String label, int events);

    public abstract boolean checkSilenceRinger(String label);

    public abstract boolean checkCallVolumeChange(String label);

    public abstract boolean checkGetCallState(String label);

    public abstract boolean checkCellularLocation(String label);

    public abstract boolean checkImeiSn(String label);

    public abstract boolean checkIccid(String label);

    public abstract boolean checkImsi(String label);

    public abstract boolean checkPhoneNumber(String label);

    public abstract boolean checkImei(String label);

    public abstract boolean checkMobileConnectivity(String label);

    public abstract boolean checkWifiConnectivity(String label);

    public abstract boolean checkBluetoothConnectivity(String label);

    public abstract boolean checkDisableKeyguard(String label);

    public abstract boolean checkSendMmsNoResult(String label);

    /**
     * Returns a raw List, so callers must cast each element to the record type they expect.
     */
    public abstract List getPermissionRecords(String label);
}
