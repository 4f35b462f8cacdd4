/*
 * Checks the static permission catalogue: labels and hints come from string resources, a mask
 * hides groups, and EventLog survives a Parcel round trip.
 */
package com.zenralix.security.service.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void permissionsAndActionsTakeTheirLabelsFromThePinnedStrings() {
        HipsPermission sendSms = HipsPermission.getAllGroup().findItem(1);
        assertEquals("Send SMS", sendSms.getLabel(context).toString());
        // The count 3 is placed into the hint text.
        assertEquals("3 apps monitored", sendSms.getFormattedHint(context, 3));
        assertEquals("Allow", HipsAction.ACCEPT.getLabel(context).toString());
        assertEquals("Expense", HipsPermission.findGroup(108530691).getLabel(context).toString());
    }

    @Test
    public void maskingHidesAGroupUntilTheMaskIsCleared() {
        // The mask is static state, so the finally block clears it to 0 even when an assertion
        // fails, leaving the full catalogue for later tests.
        HipsPermission.applyMask(512);
        try {
            assertNull(HipsPermission.findGroup(512));
            assertNull(HipsPermission.getAllGroup().findItem(512));
        } finally {
            HipsPermission.applyMask(0);
        }
        assertEquals(512, HipsPermission.findGroup(512).getId());
    }

    @Test
    public void eventLogCrossesAParcel() {
        EventLog log = new EventLog("com.example.app", 32, 1234L, "title", "content", 3, new byte[] {7});
        Parcel parcel = Parcel.obtain();
        log.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be reset to 0 before reading.
        parcel.setDataPosition(0);
        EventLog back = EventLog.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        back.writeToParcel(again, 0);
        // Comparing the marshalled bytes of both parcels checks that every written field comes
        // back unchanged.
        assertArrayEquals(parcel.marshall(), again.marshall());
    }
}
