package com.zenralix.security;

import android.app.ActivityManager;
import android.os.Process;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Presents Robolectric's one process as the app's ":service" process, where the app's engine runs. */
@Implements(ActivityManager.class)
public class ServiceProcessShadow {
    @Implementation
    protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        return Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                "com.zenralix.security.meizu:service", Process.myPid(), null));
    }
}
