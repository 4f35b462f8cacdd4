/*
 * Opens the dashboard with one monitored app and checks its two summary texts, then checks that
 * its other group starts the HIPS list screen. On that screen, unticking the enable box asks for
 * confirmation: cancelling re-ticks the box and keeps enable_hips_service true, while confirming
 * clears the preference and swaps the monitor count for the disabled text. Finally the screen is
 * torn down, and the test waits for its loader thread, named UIThread, to end.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.zenralix.security.Preferences;
import com.zenralix.security.TestApp;
import com.zenralix.security.meizu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void theDashboardSummarisesAndTurningHipsOffAsksFirst() {
        TestApp.start();
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION");
        PermissionEntry dashboard = Robolectric.buildActivity(PermissionEntry.class).setup().get();
        // The summary comes from a background load, so empty text means it has not arrived yet.
        TestApp.waitFor(() -> dashboard.hipsDescView.getText().length() > 0);
        assertEquals("1 apps monitored", dashboard.hipsDescView.getText().toString());
        // No su setup is done in this test, and the root line must read the disabled string.
        assertEquals(dashboard.getString(R.string.Dashboard_Perm_SU_Disabled), dashboard.rootDescView.getText().toString());

        dashboard.findViewById(R.id.dashboard_group_other).performClick();
        assertEquals(PermissionListHIPS.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The controller is kept so that the screen can be driven through pause, stop and destroy
        // at the end.
        ActivityController<PermissionListHIPS> screen = Robolectric.buildActivity(PermissionListHIPS.class).setup();
        PermissionListHIPS hips = screen.get();
        assertTrue(hips.enableCheckBox.isChecked());
        // setChecked fires the box's change listener just as a tap would, which is what opens the
        // confirmation dialog.
        hips.enableCheckBox.setChecked(false);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must re-tick the box and keep the preference; the looper run lets
        // the dismissal's work finish.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(hips.enableCheckBox.isChecked());
        assertTrue(Preferences.getBoolean("enable_hips_service"));

        hips.enableCheckBox.setChecked(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Preferences.getBoolean("enable_hips_service"));
        assertEquals(hips.getString(R.string.Dashboard_Perm_HIPS_Disabled),
                ((android.widget.TextView) hips.findViewById(R.id.dashboard_monitorcount)).getText().toString());

        // leaving the screen ends its loader thread
        screen.pause().stop().destroy();
        // Scans every live thread by name; the wait ends only once no thread called UIThread
        // remains.
        TestApp.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("UIThread")));
    }
}
