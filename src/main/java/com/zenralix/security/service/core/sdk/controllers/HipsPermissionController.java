/*
 * Decides whether a monitored app may perform actions such as calling, sending SMS or MMS,
 * recording, network and location access, and records each decision. Every check method builds a
 * PermissionRequestImpl with newRequest and gives it a display text and title from HipsResourceIds. It
 * then calls logEvent or logEventIfAllowed. Both of these first run loadRecord, which sets the
 * request's result, and may then store an EventLog and report it to the SDKListener. A check
 * returns true only when the request's result ends up as 3. The other callbacks pass package and
 * notification events on to the listener or to the PackageRecordController.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.HipsResourceIds;
import com.zenralix.security.service.core.base.PermissionControllerBase;
import com.zenralix.security.service.core.sdk.PermissionRequestImpl;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.SDKListener;
import com.zenralix.security.service.core.sdk.model.ItemStateStore;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.core.services.NotificationFlags;
import com.zenralix.security.service.core.services.NotificationRecord;

import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HipsPermissionController extends PermissionControllerBase
{
    private Context context;
    /**
     * Source of the per-label signature, hash and label data. It is also where notification item
     * state is written back.
     */
    private PackageRecordController store;
    private EventLogStore logger;
    /**
     * Only stored here. It is returned by getKey and replaced by setKey.
     */
    private byte[] key;
    /**
     * Package-private so that RecordCallback can call the listener directly when a notification
     * has been resolved.
     */
    SDKListener service;

    /**
     * Bound to the main looper and handed to NotificationResolver for each posted notification.
     */
    private Handler handler;

    public HipsPermissionController(Context context, SDKListener listener, PackageRecordController store, EventLogStore logger, byte[] key)
    {
        this.context = context;
        this.service = listener;
        this.store = store;
        this.logger = logger;
        this.key = key;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Always returns three entries in a fixed order: signature, hash and label, each read from the
     * store for the given label. Callers that read it by index depend on this order.
     */
    public ArrayList buildRecordList(String label)
    {
        ArrayList list = new ArrayList();
        list.add(this.store.getPermissionPolicy(label));
        list.add(this.store.getNotificationPolicy(label));
        list.add(this.store.getAdwarePolicy(label));
        return list;
    }

    /**
     * Settles the request's result before any logging happens. A missing stored bit for the
     * request's uid value is first filled in through SDKFacade.applyPolicyFlag. Level 2 blocks in
     * waitForResult until the listener answers or the timeout passes. Any other level is applied
     * at once through onResult. Any exception makes the method return null, and the callers treat
     * null as nothing to log.
     */
    private PermissionBits loadRecord(PermissionRequestImpl request, long timeout)
    {
        PermissionBits state;
        try {
            state = new PermissionBits(this.store.getPermissionPolicy(request.getLabel()));
            if (!state.hasStoredBit(request.getUid())) {
                SDKFacade facade = new SDKFacade(this.store, this.logger);
                facade.applyPolicyFlag(request.getLabel(), state, request.getUid(), true);
            }
            int level = state.getLevel(request.getUid());
            // Level 2 means the user has to be asked, so wait for the answer.
            if (level == 2) {
                this.service.setPermissionRequest(request);
                request.waitForResult(timeout);
            } else {
                request.onResult(level);
            }
        } catch (Exception ex) {
            state = null;
        }
        return state;
    }

    /**
     * Always resolves the request first, so the caller can read getResult afterwards even when
     * nothing is logged. The event payload is a Parcel list whose first item is the type code,
     * followed by the extra args. An event is stored only when the state loaded and isAvailable()
     * is false. It is reported to the listener only if insertEvent returned a value of zero or
     * more.
     */
    private void logEvent(String label, PermissionRequestImpl request, int type, Object... args)
    {
        PermissionBits state = loadRecord(request, 30000L);
        // A pooled Parcel. The finally block recycles it on every path, including the early
        // returns.
        Parcel data = Parcel.obtain();
        try {
            ArrayList list = new ArrayList();
            list.add(Integer.valueOf(type));

            if (args != null)
            {
                for (Object arg : args) {
                    list.add(arg);
                }

            }

            // Parcel.writeList accepts the Integer, String, byte[] and Intent values that the
            // callers pass. An unsupported type would throw here.
            data.writeList(list);
            if (state == null || state.isAvailable())
                return;

            EventLog evt = new EventLog(label, request.getUid(), System.currentTimeMillis(), request.getPackageName(), request.getTitle(), request.getResult(), data.marshall());

            if (this.logger.insertEvent(evt) < 0)
                return;

            this.service.reportEvent(evt);
            return;
        }
        finally {
            data.recycle();
        }
    }

    /**
     * Joins two byte arrays for checkSmsPdu. A null tail gives null, and the caller then allows
     * the action without asking. Examples: head {1}, tail {2,3} gives {1,2,3}; head null, tail
     * {5,6} gives {0,5,6}.
     */
    private byte[] concatBytes(byte[] head, byte[] tail)
    {
        if (tail == null) {
            return null;
        }
        byte[] concat;
        if (head == null) {
            concat = new byte[tail.length + 1];
        } else {
            concat = new byte[head.length + tail.length];
        }

        int i = 0;
        int j;
        // A missing head is replaced by a single zero byte.
        if (head == null) {
            concat[(i++)] = 0;
        } else {
            for (j = 0; j < head.length; j++)
                concat[(i++)] = head[j];

        }

        for (j = 0; j < tail.length; j++)
            concat[(i++)] = tail[j];

        return concat;
    }

    /**
     * Differs from logEvent in two ways. When the listener reports isConnected(), the event is
     * stored and reported whatever the loaded state is, even null. Otherwise it is stored only
     * when the state is non-null and not available. Exceptions raised while storing or reporting
     * are swallowed, so the check still returns based on the result already set by loadRecord.
     */
    private void logEventIfAllowed(String label, PermissionRequestImpl request, int type, Object... args)
    {
        PermissionBits state = loadRecord(request, 30000L);
        Parcel data = Parcel.obtain();
        try {
            ArrayList list = new ArrayList();
            list.add(Integer.valueOf(type));

            if (args != null)
            {
                for (Object arg : args) {
                    list.add(arg);
                }

            }

            data.writeList(list);
            try {
                if (this.service.isConnected()) {
                    EventLog evt = new EventLog(label, request.getUid(), System.currentTimeMillis(), request.getPackageName(), request.getTitle(), request.getResult(), data.marshall());

                    if (this.logger.insertEvent(evt) < 0)
                        return;

                    this.service.reportEvent(evt);
                    return;
                }

                if (state != null && !state.isAvailable()) {
                    EventLog evt = new EventLog(label, request.getUid(), System.currentTimeMillis(), request.getPackageName(), request.getTitle(), request.getResult(), data.marshall());

                    if (this.logger.insertEvent(evt) < 0)
                        return;

                    this.service.reportEvent(evt);
                    return;
                }
            } catch (Exception ex) {
            }
        } finally {
            data.recycle();
        }
    }

    /**
     * The int given here is stored through setUid. loadRecord later uses it to look up the stored
     * bit and level.
     */
    private PermissionRequestImpl newRequest(String label, int uid)
    {
        return new PermissionRequestImpl().setLabel(label).setUid(uid);
    }

    @Override
    public void notifyEnabled(String label, int enabled)
    {
        this.service.setPackageFlags(label, enabled);
    }

    @Override
    public void notifyEvent(int event, int uid, int pid, String label, String receiverPackage, String receiverClass, String action, int userId, String[] data)
    {
        this.service.reportPackageScan(event, uid, pid, label, receiverPackage, receiverClass, action, userId, data);
    }

    @Override
    public void notifyStateChange(String packageName, int enabled, String label)
    {
        this.service.setPackageFlagsWithSource(packageName, enabled, label);
    }

    /**
     * Sets the notification's flag in the ItemStateStore built from the package's notification
     * policy, based on whether record.state equals FLAGGED. It writes the updated bytes back
     * through setNotificationPolicy. record.id is passed in the new-id array only when the store
     * has new ids, and in the flagged array only when it has flagged ids. It then starts NotificationResolver,
     * whose RecordCallback hands the outcome to the listener. Any failure along the way is dropped
     * without a trace.
     */
    @Override
    public void onNotificationPosted(String packageName, NotificationRecord record)
    {
        try
        {
            ItemStateStore state = new ItemStateStore(this.store.getNotificationPolicy(packageName));
            state.setFlag(record.id, NotificationFlags.FLAGGED == record.state);
            this.store.setNotificationPolicy(packageName, state.toBytes(), false, state.getNewIds().size() > 0 ? new long[] { record.id } : new long[0], new long[0], state.getFlaggedIds().size() > 0 ? new long[] { record.id } : new long[0]);
            NotificationResolver.resolve(this.context, this.handler, record, new RecordCallback(this, packageName));
        } catch (Exception ex) {
        }
    }

    @Override
    public void notifyList(String label, List records)
    {
        this.service.setPackageList(label, records);
    }

    public void setKey(byte[] key)
    {
        this.key = key;
    }

    @Override
    public boolean answerCall(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_AnswerCall)).setTitle("");
        logEvent(label, request, 20);
        // A result of 3 is the only value that allows the action. Any other value, including the
        // default when loadRecord failed, denies it.
        return request.getResult() == 3;
    }

    @Override
    public boolean checkCallVolume(String label, int streamType)
    {
        PermissionRequestImpl request = newRequest(label, 2048);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_AdjustVolumeInCall)).setTitle("");
        logEvent(label, request, 25);
        return request.getResult() == 3;
    }

    /**
     * Only audioSource's bits choose the request. Bit 0x4 wins first. Bit 0x2 then picks 4096 if
     * bit 0x1 is also set, or 131072 if it is not. Every other case falls back to 4096 with the
     * video text. For example, audioSource 3 has 0x4 clear and both 0x2 and 0x1 set, so it gets
     * 4096 with the audio-and-video text.
     */
    @Override
    public boolean checkRecording(String label, int audioSource, int videoSource, int outputFormat)
    {
        PermissionRequestImpl request;
        if ((audioSource & 0x4) != 0) {
            request = newRequest(label, 4096);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Recorder_Camera));
        } else if ((audioSource & 0x2) != 0) {
            if ((audioSource & 0x1) != 0) {
                request = newRequest(label, 4096);
                request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Recorder_AudioVideo));
            } else {
                request = newRequest(label, 131072);
                request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Recorder_Audio));
            }
        } else {
            request = newRequest(label, 4096);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Recorder_Video));
        }

        request.setTitle("");
        logEvent(label, request, 31, Integer.valueOf(audioSource), Integer.valueOf(videoSource), Integer.valueOf(outputFormat));
        return request.getResult() == 3;
    }

    @Override
    public boolean checkNetwork(String label, int networkType, int event, int protocol, int domain, byte[] sourceAddress, int sourcePort, byte[] destinationAddress, int destinationPort, byte[] interfaceAddress)
    {
        String addrString = this.context.getString(HipsResourceIds.HIPS_Perm_Network_UnknownAddr);
        try {
            java.net.InetAddress addr = Inet6Address.getByAddress(destinationAddress);
            addrString = addr.getHostAddress() + ":" + destinationPort;
        } catch (Exception ex) {
        }
        // networkType 2 selects 256 and the WIFI text. Every other type selects 128 and the mobile
        // text.
        PermissionRequestImpl request = newRequest(label, networkType == 2 ? 256 : 128);
        request.setPackageName(this.context.getString(networkType == 2 ? HipsResourceIds.HIPS_Perm_Network_WIFIEvent : HipsResourceIds.HIPS_Perm_Network_MobileEvent));

        // An event code outside 1, 3, 4, 5 and 6 gets an empty title; the check still runs and is
        // logged.
        switch (event) {
        case 1:
            request.setTitle(this.context.getString(HipsResourceIds.HIPS_Perm_Network_Connect, addrString));
            break;
        case 5:
            request.setTitle(this.context.getString(HipsResourceIds.HIPS_Perm_Network_Send));
            break;
        case 6:
            request.setTitle(this.context.getString(HipsResourceIds.HIPS_Perm_Network_Recv));
            break;
        case 3:
            request.setTitle(this.context.getString(HipsResourceIds.HIPS_Perm_Network_Listen, Integer.valueOf(sourcePort)));
            break;
        case 4:
            request.setTitle(this.context.getString(HipsResourceIds.HIPS_Perm_Network_Accept, addrString));
            break;
        default:
            request.setTitle("");
            break;
        }

        logEventIfAllowed(label, request, 32, Integer.valueOf(networkType), Integer.valueOf(event), Integer.valueOf(protocol), Integer.valueOf(domain), sourceAddress, Integer.valueOf(sourcePort), destinationAddress, Integer.valueOf(destinationPort), interfaceAddress);
        return request.getResult() == 3;
    }

    /**
     * The uid argument picks the text. A value not listed in the switch returns true at once,
     * without asking or logging.
     */
    @Override
    public boolean checkDataAccess(String label, int uid, boolean allowed)
    {
        boolean result = true;
        PermissionRequestImpl request = newRequest(label, uid);
        switch (request.getUid()) {
        case 4:
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SMS_Access));
            break;
        case 8:
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Contact_Access));
            break;
        case 16:
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_CallLog_Access));
            break;
        case 8192:
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Settings_Modify));
            break;
        case 262144:
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_MMS_Access));
            break;
        default:
            return result;
        }

        request.setTitle("");
        logEvent(label, request, 1, Integer.valueOf(uid));
        result = request.getResult() == 3;
        return result;
    }

    @Override
    public boolean checkSendMms(String label, Intent intent)
    {
        PermissionRequestImpl request = newRequest(label, 524288);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendMMS));
        request.setTitle("");
        logEventIfAllowed(label, request, 33, intent);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkLocation(String label, String provider)
    {
        boolean result = true;
        PermissionRequestImpl request = newRequest(label, 32);

        // Only the exact string "gps" picks the GPS text. Any other provider, including null, is
        // shown as network.
        if ("gps".equals(provider)) {
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Location_Source_GPS));
            request.setTitle("");
        } else {
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Location_Source_Network));
            request.setTitle("");
        }

        logEvent(label, request, 2, provider);
        result = request.getResult() == 3;
        return result;
    }

    @Override
    public boolean checkOutgoingCall(String label, String number, int carrierId)
    {
        PermissionRequestImpl request = newRequest(label, 2);
        // The number is placed into the display text and logged as the single extra arg. The
        // outcome still depends on the same request result as the other checks.
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Call_Number, number)).setTitle("");
        logEventIfAllowed(label, request, 14, number);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkSendDataSms(String label, String number, String smsc, int port, byte[] data, int carrierId)
    {
        PermissionRequestImpl request = newRequest(label, 1);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Text, number));

        // Builds one "label:value" line per field: recipient, SMSC, port and content. A null smsc
        // shows the default-SMSC text. The content is Arrays.toString(data), so {1,2} appears as
        // "[1, 2]" and a null array appears as "null".
        request.setTitle(new StringBuffer().append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Recipient), number)).append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC), smsc == null ? this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC_Default) : smsc)).append(String.format("%1$s:%2$d\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Port), Integer.valueOf(port))).append(String.format("%1$s:%2$s", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Content), Arrays.toString(data))).toString());

        logEventIfAllowed(label, request, 10, number, smsc, Integer.valueOf(port), data);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkSendSms(String label, String number, String smsc, String text, int carrierId)
    {
        PermissionRequestImpl request = newRequest(label, 1);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Text, number));

        request.setTitle(new StringBuffer().append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Recipient), number)).append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC), smsc == null ? this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC_Default) : smsc)).append(String.format("%1$s:%2$s", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Content), text)).toString());

        logEventIfAllowed(label, request, 11, number, smsc, text);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkSmsPdu(String label, byte[] pdu, byte[] pdu2, int carrierId)
    {
        boolean result = true;
        // Both PDU parts are joined before parsing. A null pdu2 ends the check with true, and no
        // prompt or log happens.
        byte[] arr = concatBytes(pdu, pdu2);

        if (arr == null) {
            return result;
        }
        a.a.a.a.c parser = new a.a.a.a.c();
        a.a.a.a.a_2 msg = parser.a(a.a.a.a.d.d(arr));
        // The recipient, SMSC and text read from the parsed message fill the same three-line title
        // that checkSendSms builds.
        String to = msg.i();
        String smsc = msg.b();
        String text = msg.p();
        PermissionRequestImpl request = newRequest(label, 1);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Text, to));

        request.setTitle(new StringBuffer().append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Recipient), to)).append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC), smsc == null ? this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC_Default) : smsc)).append(String.format("%1$s:%2$s", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Content), text)).toString());

        // Logs the two raw parts separately, not the joined array that was parsed.
        logEventIfAllowed(label, request, 12, pdu, pdu2);
        result = request.getResult() == 3;
        return result;
    }

    @Override
    public byte[] getKey()
    {
        return this.key;
    }

    @Override
    public boolean checkCancelMissedCalls(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_CancelMissedCalls)).setTitle("");
        logEvent(label, request, 22);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkRingerVolume(String label, int ringerMode)
    {
        boolean result = true;
        // Only ringerMode values 2 and 0 are checked. Any other mode is allowed without a prompt
        // or a log entry.
        if ((ringerMode == 2) || (ringerMode == 0)) {
            PermissionRequestImpl request = newRequest(label, 2048);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_AdjustRingerVolume)).setTitle("");
            logEvent(label, request, 24, Integer.valueOf(ringerMode));
            result = request.getResult() == 3;
        }

        return result;
    }

    @Override
    public boolean checkDialTel(String label, String tel, int carrierId)
    {
        boolean result = true;
        // Only a "tel" scheme is checked. For example, "tel:123" shows "123" as the
        // scheme-specific part. Other schemes return true without logging.
        Uri u = Uri.parse(tel);
        if ("tel".equals(u.getScheme())) {
            PermissionRequestImpl request = newRequest(label, 2);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Call_Number, u.getSchemeSpecificPart())).setTitle("");
            logEventIfAllowed(label, request, 27, tel.toString());
            result = request.getResult() == 3;
        }

        return result;
    }

    @Override
    public boolean checkSendSmsText(String label, String number, String smsc, String text, int carrierId)
    {
        PermissionRequestImpl request = newRequest(label, 1);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Text, number));

        request.setTitle(new StringBuffer().append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Recipient), number)).append(String.format("%1$s:%2$s\n", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC), smsc == null ? this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_SMSC_Default) : smsc)).append(String.format("%1$s:%2$s", this.context.getString(HipsResourceIds.HIPS_Perm_SendSMS_Content), text)).toString());

        logEventIfAllowed(label, request, 9, number, smsc, text);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkEndCall(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_EndCall)).setTitle("");
        logEvent(label, request, 19);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkListen(String label, int events)
    {
        boolean result = true;
        PermissionRequestImpl request = null;

        // Only events equal to exactly 16 or 32 are checked. Any other value, including
        // combinations of those bits, leaves request null and returns true.
        if (events == 16) {
            request = newRequest(label, 32);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Location_Source_Cellular));
            request.setTitle("");
        } else if (events == 32) {
            request = newRequest(label, 1024);
            request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_ListenCallState));
            request.setTitle("");
        }

        if (request != null) {
            logEvent(label, request, 13, Integer.valueOf(events));
            result = request.getResult() == 3;
        }

        return result;
    }

    @Override
    public boolean checkSilenceRinger(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SilenceRinger)).setTitle("");
        logEvent(label, request, 21);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkCallVolumeChange(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2048);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_AdjustVolumeInCall)).setTitle("");
        logEvent(label, request, 23);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkGetCallState(String label)
    {
        PermissionRequestImpl request = newRequest(label, 1024);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_GetCallState)).setTitle("");
        logEvent(label, request, 18);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkCellularLocation(String label)
    {
        PermissionRequestImpl request = newRequest(label, 32);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Location_Source_Cellular));
        request.setTitle("");
        logEvent(label, request, 16);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkImeiSn(String label)
    {
        PermissionRequestImpl request = newRequest(label, 64);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_PhoneID_IMEISN)).setTitle("");
        logEvent(label, request, 5);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkIccid(String label)
    {
        PermissionRequestImpl request = newRequest(label, 64);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_PhoneID_ICCID)).setTitle("");
        logEvent(label, request, 7);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkImsi(String label)
    {
        PermissionRequestImpl request = newRequest(label, 64);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_PhoneID_IMSI)).setTitle("");
        logEvent(label, request, 6);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkPhoneNumber(String label)
    {
        PermissionRequestImpl request = newRequest(label, 64);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_PhoneID_Number)).setTitle("");
        logEvent(label, request, 8);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkImei(String label)
    {
        PermissionRequestImpl request = newRequest(label, 64);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_PhoneID_IMEI)).setTitle("");
        logEvent(label, request, 4);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkMobileConnectivity(String label)
    {
        PermissionRequestImpl request = newRequest(label, 1048576);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Mobile_Connectivity));
        request.setTitle("");
        logEvent(label, request, 35);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkWifiConnectivity(String label)
    {
        PermissionRequestImpl request = newRequest(label, 2097152);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_WIFI_Connectivity));
        request.setTitle("");
        logEvent(label, request, 36);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkBluetoothConnectivity(String label)
    {
        PermissionRequestImpl request = newRequest(label, 4194304);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_Bluetooth_Connectivity));
        request.setTitle("");
        logEvent(label, request, 34);
        return request.getResult() == 3;
    }


    @Override
    public boolean checkDisableKeyguard(String label)
    {
        PermissionRequestImpl request = newRequest(label, 8388608);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_DisableKeyguard));
        request.setTitle("");
        logEvent(label, request, 41);
        return request.getResult() == 3;
    }

    @Override
    public boolean checkSendMmsNoResult(String label)
    {
        PermissionRequestImpl request = newRequest(label, 524288);
        request.setPackageName(this.context.getString(HipsResourceIds.HIPS_Perm_SendMMS));
        request.setTitle("");
        // Uses the same uid value and event type 33 as checkSendMms, but logs no extra args.
        logEventIfAllowed(label, request, 33);
        return request.getResult() == 3;
    }

    @Override
    public List getPermissionRecords(String label)
    {
        // Returns a new list on each call. Changing it does not touch the store.
        return buildRecordList(label);
    }

}
