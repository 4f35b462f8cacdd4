/*
 * Calls the privacy binder by raw transaction code, as another app would, to list packages, set a
 * policy, log, query, count and delete events, and fetch package names. Parcelable arguments are
 * written by hand in the form the binder reads back.
 */
package com.zenralix.security.service.sdkhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.zenralix.security.TestApp;
import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.service.privacy.EventFilterEx;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.service.privacy.PackageFilterEx;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HipsBinderTest {
    /**
     * Writes 1 as the non-null marker ahead of the parcelable, which is the layout generated
     * binder code expects before a parcelable argument.
     */
    private static void write(Parcel data, android.os.Parcelable value) {
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }

    @Test
    public void clientsListPackagesLogFindAndDeleteEventsAndSetPolicies() throws Exception {
        BinderClient hips = new BinderClient(BinderClient.bind("hips"), "com.zenralix.security.service.privacy.IPrivacyAdapter");
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION");

        PackageFilterEx all = new PackageFilterEx();
        List<?> packages = hips.call(4, data -> write(data, all)).readArrayList(PackageEx.class.getClassLoader());
        PackageEx maps = null;
        for (Object p : packages) {
            if (((PackageEx) p).getPackageName().equals("com.example.maps")) {
                maps = (PackageEx) p;
            }
        }
        // For an app installed with only fine location, both getters must give 32.
        assertEquals(32, maps.getCodeSize());
        assertEquals(32, maps.getDataSize()); // location asks first

        hips.call(9, data -> { data.writeString("com.example.maps"); data.writeInt(32); data.writeInt(0); });
        // Action 0 sent over the binder is stored as level 1.
        assertEquals(1, HipsManager.getController().getPackageRecord("com.example.maps").getLevel(32));

        EventLogEx event = new EventLogEx();
        event.setMessage("com.example.maps");
        event.setCode(32);
        event.setTime(1000L);
        event.setSource("title");
        event.setDetail("detail");
        event.setStatus(2);
        hips.call(6, data -> write(data, event));
        event.setTime(2000L);
        event.setSource("later");
        // The second log call reuses the same object with a later time and a new source, so the
        // package has two rows.
        hips.call(6, data -> write(data, event));
        EventFilterEx filter = new EventFilterEx();
        filter.packageName = new String[] {"com.example.maps"};
        // The sort column is timestamp and the flag 1 gives newest first, so time 2000 comes
        // before 1000.
        List<?> found = hips.call(3, data -> { write(data, filter); data.writeString("timestamp"); data.writeInt(1); })
                .readArrayList(EventLogEx.class.getClassLoader());
        assertEquals(2, found.size());
        assertEquals("later", ((EventLogEx) found.get(0)).getSource()); // newest first, as asked
        assertEquals("title", ((EventLogEx) found.get(1)).getSource());
        assertEquals(2, ((EventLogEx) found.get(1)).getStatus());
        // Transaction 12 counts the events that match the filter: two before the delete and none
        // after it.
        assertEquals(2, hips.call(12, data -> write(data, filter)).readInt());

        hips.call(7, data -> write(data, filter));
        assertEquals(0, hips.call(12, data -> write(data, filter)).readInt());
        // The three integer arguments must yield a list that includes the installed app.
        String[] names = hips.call(11, data -> { data.writeInt(1); data.writeInt(0); data.writeInt(1); }).createStringArray();
        assertTrue(java.util.Arrays.asList(names).contains("com.example.maps"));
    }
}
