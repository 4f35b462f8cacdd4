/*
 * Opens the su dialog activity with different intents and checks the title each one shows. The
 * unavailable text appears when extra_su_disabled is set, the enable prompt appears with no
 * extras, and a per-app request appears when extra_pkg_uid names an installed uid. Accepting the
 * enable prompt sets enable_su_service and finishes the activity, while a uid that no package owns
 * finishes it at once.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import com.zenralix.security.Preferences;
import com.zenralix.security.TestApp;
import com.zenralix.security.meizu.R;
import com.zenralix.security.ui.su.SuEnableDialog;
import com.zenralix.security.utility.AppEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuDialogTest {
    private static SuEnableDialog open(Intent intent) {
        return Robolectric.buildActivity(SuEnableDialog.class, intent).setup().get();
    }

    private static String title(SuEnableDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.event_title)).getText().toString();
    }

    @Test
    public void theSuDialogShowsEachOfItsVariants() {
        TestApp.start();
        // Installed with no permissions; only its uid, 10500, is used, in the extra_pkg_uid case.
        TestApp.install("com.example.root", 10500);
        // Each case copies this base intent, so extras from one case never carry into the next.
        Intent base = new Intent(RuntimeEnvironment.getApplication(), SuEnableDialog.class);

        SuEnableDialog unavailable = open(new Intent(base).putExtra("extra_su_disabled", true));
        assertEquals(unavailable.getString(R.string.Su_Unavailable), title(unavailable));

        SuEnableDialog enable = open(new Intent(base));
        assertEquals(enable.getString(R.string.Dashboard_Su_Enable_Content), title(enable));
        enable.findViewById(R.id.accept).performClick();
        assertTrue(Preferences.getBoolean("enable_su_service"));
        assertTrue(enable.isFinishing());

        SuEnableDialog app = open(new Intent(base).putExtra("extra_pkg_uid", 10500));
        // Either wording passes: the title may lead with the package name or use the request
        // phrase.
        assertTrue(title(app).startsWith("com.example.root") || title(app).contains("asks for root"));
        assertTrue(open(new Intent(base).putExtra("extra_pkg_uid", 4242)).isFinishing());
        // The lookup for uid 4242 throws, matching the case above in which the dialog finishes at
        // once.
        assertThrows(PackageManager.NameNotFoundException.class, () -> AppEntry.getAppEntryByUid(RuntimeEnvironment.getApplication(), 4242, true));
    }
}
