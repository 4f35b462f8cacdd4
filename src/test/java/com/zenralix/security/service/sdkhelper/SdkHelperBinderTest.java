/*
 * Calls the SDK helper binder by transaction code. It reads a value and the permission list,
 * switches the privacy service off and on through a preference, and registers a default action
 * listener that hears a change made by another caller.
 */
package com.zenralix.security.service.sdkhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenralix.security.Preferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperBinderTest {
    @Test
    public void clientsListPermissionsSwitchHipsAndHearDefaultActions() throws Exception {
        BinderClient helper = new BinderClient(BinderClient.bind("SDKHelper"), "com.zenralix.security.service.sdkhelper.ISDKHelperService");
        // Transaction 1 must return 3.
        assertEquals(3, helper.call(1, data -> { }).readInt());

        List<?> permissions = helper.call(2, data -> { }).readArrayList(SDKPermission.class.getClassLoader());
        // The list holds 26 permissions, and the first has id 1.
        assertEquals(26, permissions.size());
        SDKPermission sms = (SDKPermission) permissions.get(0);
        assertEquals(1, sms.id);
        assertEquals(1, sms.defaultAction); // prompt
        assertEquals(0, sms.actionMode); // three-way
        assertEquals(0, sms.group); // expense
        SDKPermission autoStart = null;
        for (Object p : permissions) {
            if (((SDKPermission) p).id == 16384) {
                autoStart = (SDKPermission) p;
            }
        }
        // Id 16384 uses action mode 1, unlike mode 0 for SMS.
        assertEquals(1, autoStart.actionMode); // two-way

        helper.call(5, data -> data.writeInt(0));
        assertFalse(Preferences.getBoolean("enable_hips_service"));
        // With the service switched off, transaction 4 reports 0.
        assertEquals(0, helper.call(4, data -> { }).readInt());
        helper.call(5, data -> data.writeInt(1));
        assertTrue(Preferences.getBoolean("enable_hips_service"));

        final List<int[]> heard = new ArrayList<>();
        DefaultActionListenerStub listener = new DefaultActionListenerStub() {
            @Override
            public void dispatchDefaultAction(int permId, int action) {
                heard.add(new int[] {permId, action});
            }
        };
        // The listener is registered as pid 1001 and the change is made as pid 1002, so the
        // delivery checked below crosses callers.
        ShadowBinder.setCallingPid(1001);
        helper.call(8, data -> data.writeStrongBinder(listener));
        ShadowBinder.setCallingPid(1002);
        helper.call(10, data -> { data.writeInt(32); data.writeInt(0); }); // location: reject
        // Idling delivers the change; the listener hears it once, with id 32 and action 0.
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
        assertEquals(32, heard.get(0)[0]);
        assertEquals(0, heard.get(0)[1]);
    }
}
