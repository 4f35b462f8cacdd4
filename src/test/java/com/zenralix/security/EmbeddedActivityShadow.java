package com.zenralix.security;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric cannot launch an embedded activity; this does the host's part for an
 * ActivityGroup: the child is created and resumed but not shown in a window of its own.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivityShadow {
    private final HashMap<String, Activity> activities = new HashMap<>();

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
        activities.put(id, activity);
        return activity.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return activities.get(id);
    }
}
