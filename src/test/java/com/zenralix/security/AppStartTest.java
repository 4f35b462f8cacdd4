/*
 * Starts the app under Robolectric and follows it from launch to the first screen. The application
 * must see itself as the service process and must have asked to start SecurityService. Creating
 * that service must install the HIPS permission controller and the policy service, and must make a
 * record for the app's own package. MainActivity is then set up, and the text of its shown views
 * is collected and printed. Its decor view is drawn to a PNG, and the test passes when the
 * dashboard's HIPS label is among the shown text.
 */
package com.zenralix.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenralix.security.service.SecurityService;
import com.zenralix.security.service.core.loader2.internal.SystemServerHook;
import com.zenralix.security.service.core.sdk.controllers.HipsPermissionController;
import com.zenralix.security.service.privacy.HipsManager;
import com.zenralix.security.ui.MainActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: the app as its host starts it, printing what the launcher screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void appStartsWithItsServiceAndLauncherScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LBEApplication);
        assertTrue(LBEApplication.isServiceProcess());
        // Robolectric queues each intent given to startService, and this takes the first one the
        // application sent while it started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SecurityService.class.getName(), started.getComponent().getClassName());

        // Creating the service runs its onCreate, and the next three asserts check what that set
        // up.
        Robolectric.buildService(SecurityService.class).create();
        assertTrue(SystemServerHook.current().getController() instanceof HipsPermissionController);
        assertNotNull(HipsManager.fetchPolicyService());
        assertNotNull(HipsManager.getController().getPackageRecord(app.getPackageName()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the tasks already posted to the main thread, such as updates from the child
        // screens, before the view tree is read.
        ShadowLooper.idleMainLooper();
        View screen = main.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(screen, text);
        System.out.println("Screen shows:" + text);
        // The decor view is measured EXACTLY at 480 by 800 and laid out at that size, so the
        // drawing fills the bitmap. The target directory must exist, or opening the stream throws.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The check uses the resource string rather than literal text, so it holds for whichever
        // strings the resources supply.
        assertTrue(text.toString().contains(app.getString(com.zenralix.security.meizu.R.string.Dashboard_Perm_HIPS)));
    }

    /**
     * Walks the tree depth first. It keeps only TextViews that are shown (the view and every
     * ancestor visible) and that have non-empty text, and appends each on its own indented line.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
