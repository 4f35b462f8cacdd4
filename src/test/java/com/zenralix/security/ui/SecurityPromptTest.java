/*
 * Raises location and SMS checks and answers the overlay prompt they show. A second check that
 * arrives while a prompt is up waits in the handler's pendingRequests list and is shown once the
 * first is answered. Accepting stores level 3, rejecting with remember cleared leaves the stored
 * level at 0, and a prompt left unanswered for 21 seconds of looper time returns false. The number
 * of hips_event broadcasts must equal the number of logged events.
 */
package com.zenralix.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.zenralix.security.TestApp;
import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.base.PermissionControllerBase;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import com.zenralix.security.service.core.sdk.SDKFacade;
import com.zenralix.security.service.core.sdk.model.PermissionBits;
import com.zenralix.security.service.privacy.HipsManager;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Checks at level prompt, made from a worker thread as the system server's binder threads make them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityPromptTest {
    /**
     * A new thread keeps the test thread free to drive the overlay; the caller reads the check's
     * answer from the returned task.
     */
    private static FutureTask<Boolean> check(Callable<Boolean> call) {
        FutureTask<Boolean> task = new FutureTask<>(call);
        new Thread(task).start();
        return task;
    }

    private static String shownTitle(View overlay) {
        // Waits for attachment and a non-empty title together; because press blanks the title, a
        // stale title from the prompt just answered cannot satisfy this wait.
        TestApp.waitFor(() -> overlay.isAttachedToWindow() && ((TextView) overlay.findViewById(R.id.event_title)).getText().length() > 0);
        return ((TextView) overlay.findViewById(R.id.event_title)).getText().toString();
    }

    /**
     * Blanks the title before clicking, so that the next shownTitle call sees only the following
     * prompt.
     */
    private static void press(View overlay, int button) {
        ((TextView) overlay.findViewById(R.id.event_title)).setText("");
        overlay.findViewById(button).performClick();
    }

    @Test
    public void thePromptAnswersQueuedChecksAndTimesOut() throws Exception {
        TestApp.start();
        TestApp.install("com.example.maps", 10200, "android.permission.ACCESS_FINE_LOCATION", "android.permission.SEND_SMS");
        List<Intent> events = TestApp.listen("hips_event");
        PermissionControllerBase hook = SystemServerHook.current().getController();
        SDKFacade controller = HipsManager.getController();
        // Read from a private field so the test drives the same view the handler attaches for
        // every prompt.
        View overlay = ReflectionHelpers.getField(SecurityPromptHandler.getInstance(), "dialogView");

        FutureTask<Boolean> location = check(() -> hook.checkLocation("com.example.maps", "gps"));
        String title = shownTitle(overlay);
        assertTrue(title, title.contains("com.example.maps") && title.contains("Location"));
        FutureTask<Boolean> sms = check(() -> hook.checkSendSms("com.example.maps", "5551234", null, "hi", 0));
        // The SMS check must be queued, not shown, while the location prompt is still up.
        TestApp.waitFor(() -> ReflectionHelpers.<java.util.List<?>>getField(SecurityPromptHandler.getInstance(), "pendingRequests").size() == 1);

        press(overlay, R.id.accept);
        assertTrue(location.get(5, TimeUnit.SECONDS));
        // Accept stores level 3 for permission 32, the permission checkLocation consults.
        assertEquals(3, controller.getPackageRecord("com.example.maps").getStoredLevel(32));

        assertTrue(shownTitle(overlay).contains("Send SMS"));
        ((CheckBox) overlay.findViewById(R.id.event_remember)).setChecked(false);
        // With remember cleared, the reject answers only this check, and the stored SMS level
        // stays at 0.
        press(overlay, R.id.reject);
        assertFalse(sms.get(5, TimeUnit.SECONDS));
        assertEquals(0, controller.getPackageRecord("com.example.maps").getStoredLevel(1));

        PermissionBits bits = controller.getPackageRecord("com.example.maps");
        // Level 2 makes the next location check prompt again instead of reusing the level 3 stored
        // above.
        bits.setLevel(32, 2);
        controller.savePackageRecord("com.example.maps", bits);
        FutureTask<Boolean> late = check(() -> hook.checkLocation("com.example.maps", "network"));
        shownTitle(overlay);
        // Advances the main looper's clock by 21 seconds with no answer, so the prompt's timeout
        // fires and the check returns false.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertFalse(late.get(5, TimeUnit.SECONDS));
        // Once the timeout has fired, the overlay must leave the window.
        TestApp.waitFor(() -> !overlay.isAttachedToWindow());

        // Ordered oldest first, so the accepted location check comes first with action 3 and the
        // rejected SMS second with action 1.
        EventLog[] logged = controller.queryEvents(EventLog.buildWhereClause(new String[] {"com.example.maps"}, null, null, null, null).toString(), "timestamp ASC");
        assertTrue(logged.length >= 3);
        assertEquals(3, logged[0].getAction());
        assertEquals(1, logged[1].getAction());
        // Draining the main looper delivers any broadcasts still queued before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(logged.length, events.size());
    }
}
