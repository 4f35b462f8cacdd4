/*
 * Public int ids, named for action labels, group titles, per-permission name, description and hint
 * entries, and detail labels. Every field is a mutable static int, not final, so callers read its
 * current value at run time rather than a copy compiled in, and any code may reassign one. The
 * values form one nearly contiguous block, but declaration order often differs from numeric order.
 * Code should therefore always name the field, never rely on its position or add an offset to a
 * neighbour's value.
 */
package com.zenralix.security.service;

public final class HipsResourceIds {
    /**
     * The three plain actions are each three below their _Colored pair: Accept 2130968576 pairs
     * with Accept_Colored 2130968579.
     */
    public static int HIPS_Action_Accept = 2130968576;
    public static int HIPS_Action_Prompt = 2130968577;
    public static int HIPS_Action_Reject = 2130968578;
    public static int HIPS_Action_Accept_Colored = 2130968579;
    public static int HIPS_Action_Prompt_Colored = 2130968580;
    public static int HIPS_Action_Reject_Colored = 2130968581;

    // Privacy Group Title
    public static int HIPS_Group_Expense = 2130968582;
    /**
     * Group ids continue straight after the actions. Expense 2130968582 follows Reject_Colored
     * 2130968581, and the run ends at ROOT 2130968588.
     */
    public static int HIPS_Group_PIM = 2130968583;
    public static int HIPS_Group_Location = 2130968584;
    public static int HIPS_Group_PhoneID = 2130968585;
    public static int HIPS_Group_Internet = 2130968586;
    public static int HIPS_Group_DataPrivacy = 2130968587;
    public static int HIPS_Group_ROOT = 2130968588;

    // Privacy Item Name
    public static int HIPS_Perm_SendSMS = 2130968589;
    /**
     * Permissions come in triples: base, then _Desc at base + 1 and _Hint at base + 2. SendSMS
     * 2130968589 gives Desc 2130968590 and Hint 2130968591.
     */
    public static int HIPS_Perm_SendSMS_Desc = 2130968590;
    public static int HIPS_Perm_SendSMS_Hint = 2130968591;
    public static int HIPS_Perm_SendMMS = 2130968592;
    public static int HIPS_Perm_SendMMS_Desc = 2130968593;
    public static int HIPS_Perm_SendMMS_Hint = 2130968594;
    public static int HIPS_Perm_Call = 2130968595;
    public static int HIPS_Perm_Call_Desc = 2130968596;
    public static int HIPS_Perm_Call_Hint = 2130968597;
    public static int HIPS_Perm_CallState = 2130968598;
    public static int HIPS_Perm_CallState_Desc = 2130968599;
    public static int HIPS_Perm_CallState_Hint = 2130968600;
    public static int HIPS_Perm_CallMonitor = 2130968601;
    public static int HIPS_Perm_CallMonitor_Desc = 2130968602;
    public static int HIPS_Perm_CallMonitor_Hint = 2130968603;
    public static int HIPS_Perm_Location = 2130968604;
    public static int HIPS_Perm_Location_Desc = 2130968605;
    public static int HIPS_Perm_Location_Hint = 2130968606;
    public static int HIPS_Perm_PhoneID = 2130968607;
    public static int HIPS_Perm_PhoneID_Desc = 2130968608;
    public static int HIPS_Perm_PhoneID_Hint = 2130968609;
    public static int HIPS_Perm_MobileNetwork = 2130968610;
    public static int HIPS_Perm_MobileNetwork_Desc = 2130968611;
    public static int HIPS_Perm_MobileNetwork_Hint = 2130968612;
    public static int HIPS_Perm_WIFINetwork = 2130968613;
    public static int HIPS_Perm_WIFINetwork_Desc = 2130968614;
    public static int HIPS_Perm_WIFINetwork_Hint = 2130968615;
    /**
     * These network entries have no _Desc or _Hint. Numerically UnknownAddr 2130968616,
     * MobileEvent 2130968617 and WIFIEvent 2130968618 come first, then Accept through Send at
     * 2130968619 to 2130968623.
     */
    public static int HIPS_Perm_Network_Accept = 2130968619;
    public static int HIPS_Perm_Network_Connect = 2130968620;
    public static int HIPS_Perm_Network_Listen = 2130968621;
    public static int HIPS_Perm_Network_Recv = 2130968622;
    public static int HIPS_Perm_Network_Send = 2130968623;
    public static int HIPS_Perm_Network_UnknownAddr = 2130968616;
    public static int HIPS_Perm_Network_WIFIEvent = 2130968618;
    public static int HIPS_Perm_Network_MobileEvent = 2130968617;
    public static int HIPS_Perm_SMS = 2130968624;
    public static int HIPS_Perm_SMS_Desc = 2130968625;
    public static int HIPS_Perm_SMS_Hint = 2130968626;
    public static int HIPS_Perm_MMS = 2130968627;
    public static int HIPS_Perm_MMS_Desc = 2130968628;
    public static int HIPS_Perm_MMS_Hint = 2130968629;
    public static int HIPS_Perm_Contact = 2130968630;
    public static int HIPS_Perm_Contact_Desc = 2130968631;
    public static int HIPS_Perm_Contact_Hint = 2130968632;
    public static int HIPS_Perm_CallLog = 2130968633;
    public static int HIPS_Perm_CallLog_Desc = 2130968634;
    public static int HIPS_Perm_CallLog_Hint = 2130968635;
    public static int HIPS_Perm_ROOT = 2130968636;
    public static int HIPS_Perm_ROOT_Desc = 2130968637;
    public static int HIPS_Perm_ROOT_Hint = 2130968638;
    public static int HIPS_Perm_Settings = 2130968639;
    public static int HIPS_Perm_Settings_Desc = 2130968640;
    public static int HIPS_Perm_Settings_Hint = 2130968641;
    /**
     * AudioRecorder at 2130968648 is declared right after Settings, which ends at 2130968641.
     * DisableKeyguard (2130968642) and VideoRecorder (2130968645) are declared later but sit
     * between them in value.
     */
    public static int HIPS_Perm_AudioRecorder = 2130968648;
    public static int HIPS_Perm_AudioRecorder_Desc = 2130968649;
    public static int HIPS_Perm_AudioRecorder_Hint = 2130968650;
    public static int HIPS_Perm_Mobile_Connectivity = 2130968651;
    public static int HIPS_Perm_Mobile_Connectivity_Desc = 2130968652;
    public static int HIPS_Perm_Mobile_Connectivity_Hint = 2130968653;
    public static int HIPS_Perm_WIFI_Connectivity = 2130968654;
    public static int HIPS_Perm_WIFI_Connectivity_Desc = 2130968655;
    public static int HIPS_Perm_WIFI_Connectivity_Hint = 2130968656;
    public static int HIPS_Perm_Bluetooth_Connectivity = 2130968657;
    public static int HIPS_Perm_Bluetooth_Connectivity_Desc = 2130968658;
    public static int HIPS_Perm_Bluetooth_Connectivity_Hint = 2130968659;
    public static int HIPS_Perm_DisableKeyguard = 2130968642;
    public static int HIPS_Perm_DisableKeyguard_Desc = 2130968643;
    public static int HIPS_Perm_DisableKeyguard_Hint = 2130968644;
    public static int HIPS_Perm_VideoRecorder = 2130968645;
    public static int HIPS_Perm_VideoRecorder_Desc = 2130968646;
    public static int HIPS_Perm_VideoRecorder_Hint = 2130968647;
    /**
     * Numerically AutoStart 2130968660 is followed by Notification 2130968663 and then Calendar
     * 2130968666, although Calendar is declared first.
     */
    public static int HIPS_Perm_AutoStart = 2130968660;
    public static int HIPS_Perm_AutoStart_Desc = 2130968661;
    public static int HIPS_Perm_AutoStart_Hint = 2130968662;
    public static int HIPS_Perm_Calendar = 2130968666;
    public static int HIPS_Perm_Calendar_Desc = 2130968667;
    public static int HIPS_Perm_Calendar_Hint = 2130968668;
    public static int HIPS_Perm_Notification = 2130968663;
    public static int HIPS_Perm_Notification_Desc = 2130968664;
    public static int HIPS_Perm_Notification_Hint = 2130968665;
    public static int HIPS_Perm_SystemAlert = 2130968669;
    public static int HIPS_Perm_SystemAlert_Desc = 2130968670;
    public static int HIPS_Perm_SystemAlert_Hint = 2130968671;
    public static int HIPS_Perm_Wakelock = 2130968672;
    public static int HIPS_Perm_Wakelock_Desc = 2130968673;
    public static int HIPS_Perm_Wakelock_Hint = 2130968674;


    // Privacy Item Text for SendSMS
    public static int HIPS_Perm_SendSMS_Recipient = 2130968675;
    /**
     * The SendSMS detail labels run without gaps from 2130968675 to 2130968681, directly after
     * Wakelock_Hint 2130968674.
     */
    public static int HIPS_Perm_SendSMS_Content = 2130968676;
    public static int HIPS_Perm_SendSMS_SMSC = 2130968677;
    public static int HIPS_Perm_SendSMS_SMSC_Default = 2130968678;
    public static int HIPS_Perm_SendSMS_Port = 2130968679;
    public static int HIPS_Perm_SendSMS_Data = 2130968680;
    public static int HIPS_Perm_SendSMS_Text = 2130968681;

    // Privacy Item Text for CallLog SMS PhoneID
    public static int HIPS_Perm_Call_Number = 2130968682;
    /**
     * Contact_Access 2130968683 is declared after SMS_Access 2130968684, and Settings_Modify
     * 2130968687 is declared last though it lies below the location labels.
     */
    public static int HIPS_Perm_SMS_Access = 2130968684;
    public static int HIPS_Perm_MMS_Access = 2130968685;
    public static int HIPS_Perm_Contact_Access = 2130968683;
    public static int HIPS_Perm_CallLog_Access = 2130968686;
    public static int HIPS_Perm_AllowAll = 2130968698;
    public static int HIPS_Perm_PromptAll = 2130968699;
    public static int HIPS_Perm_RejectAll = 2130968700;
    /**
     * Location_Source_Network 2130968688 is lower than Location_Source_GPS 2130968689, although
     * GPS is declared first.
     */
    public static int HIPS_Perm_Location_Source_GPS = 2130968689;
    public static int HIPS_Perm_Location_Source_Network = 2130968688;
    public static int HIPS_Perm_Location_Source_Cellular = 2130968690;
    public static int HIPS_Perm_Location_CellInfo = 2130968692;
    public static int HIPS_Perm_Location_CellLocation = 2130968691;
    public static int HIPS_Perm_PhoneID_IMEI = 2130968693;
    public static int HIPS_Perm_PhoneID_IMEISN = 2130968694;
    public static int HIPS_Perm_PhoneID_ICCID = 2130968695;
    public static int HIPS_Perm_PhoneID_Number = 2130968696;
    public static int HIPS_Perm_PhoneID_IMSI = 2130968697;
    public static int HIPS_Perm_Settings_Modify = 2130968687;

    // Privacy Item Text for ROOT
    public static int HIPS_Perm_ListenCallState = 2130968702;
    /**
     * These call labels run from 2130968702 to 2130968709 without gaps.
     */
    public static int HIPS_Perm_GetCallState = 2130968703;
    public static int HIPS_Perm_EndCall = 2130968704;
    public static int HIPS_Perm_AnswerCall = 2130968705;
    public static int HIPS_Perm_SilenceRinger = 2130968706;
    public static int HIPS_Perm_CancelMissedCalls = 2130968707;
    public static int HIPS_Perm_AdjustVolumeInCall = 2130968708;
    public static int HIPS_Perm_AdjustRingerVolume = 2130968709;

    /**
     * The recorder labels hold the highest values in the class, 2130968710 to 2130968714.
     */
    public static int HIPS_Perm_Recorder_Camera = 2130968710;
    public static int HIPS_Perm_Recorder_AudioVideo = 2130968711;
    public static int HIPS_Perm_Recorder_Video = 2130968712;
    public static int HIPS_Perm_Recorder_Audio = 2130968713;
    public static int HIPS_Perm_Recorder_VoiceCall = 2130968714;

    /**
     * Declared last, but its value falls between RejectAll 2130968700 and ListenCallState
     * 2130968702.
     */
    public static int HIPS_Perm_ROOT_Title = 2130968701;
}
