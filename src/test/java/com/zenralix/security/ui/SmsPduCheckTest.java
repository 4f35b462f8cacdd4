/*
 * Passes a raw SMS-SUBMIT PDU to the hook's checkSmsPdu for an app whose permission 1 is at level
 * 1. It checks that the send is refused and that exactly one event is logged, with the recipient
 * in its title and the decoded text in its content. The SMSC part is a single zero-length octet,
 * so the PDU names no service centre.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenralix.security.TestApp;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsPduCheckTest {
    @Test
    public void anSmsPduIsLoggedWithItsRecipientAndText() throws Exception {
        TestApp.start();
        TestApp.install("com.example.sms", 10210, "android.permission.SEND_SMS");
        SDKFacade controller = HipsManager.getController();
        PermissionBits bits = controller.getPackageRecord("com.example.sms");
        bits.setLevel(1, 1);
        // Saved so that checkSmsPdu reads level 1 for permission 1.
        controller.savePackageRecord("com.example.sms", bits);
        // SMS-SUBMIT to +46708251358, GSM 7-bit "hellohello"
        byte[] smsc = {0x00};
        byte[] tpdu = {0x11, 0x00, 0x0B, (byte) 0x91, 0x64, 0x07, 0x28, 0x15, 0x53, (byte) 0xF8, 0x00, 0x00, (byte) 0xAA, 0x0A,
            (byte) 0xE8, 0x32, (byte) 0x9B, (byte) 0xFD, 0x46, (byte) 0x97, (byte) 0xD9, (byte) 0xEC, 0x37};
        // The check is made on the test thread with no prompt answered, and it must come back
        // false.
        assertFalse(SystemServerHook.current().getController().checkSmsPdu("com.example.sms", smsc, tpdu, 0));

        // A null order leaves sorting to the store; with a single event, the order does not
        // matter.
        EventLog[] logged = controller.queryEvents(EventLog.buildWhereClause(new String[] {"com.example.sms"}, null, null, null, null).toString(), null);
        assertEquals(1, logged.length);
        assertTrue(logged[0].getTitle().contains("+46708251358"));
        // The content doubles as the failure message, so a wrong decode shows what came out.
        assertTrue(logged[0].getContent(), logged[0].getContent().contains("hellohello"));
    }
}
