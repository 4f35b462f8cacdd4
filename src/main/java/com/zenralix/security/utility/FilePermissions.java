/*
 * Calls the platform's hidden FileUtils.setPermissions through reflection to set a file's mode by
 * absolute path. The method is looked up once at class load. setPermissions passes -1 for both
 * owner and group and returns the call's integer result. It returns -1 when the lookup failed or
 * the call threw.
 */
package com.zenralix.security.utility;

import java.io.File;
import java.lang.reflect.Method;

public class FilePermissions {
    private static Method setPermissionsMethod;

    // Hidden API accessed via reflection
    static {
        try {
            setPermissionsMethod = Class.forName("android.os.FileUtils").getMethod("setPermissions", String.class, int.class, int.class, int.class);
            setPermissionsMethod.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static int setPermissions(File file, int mode) {
        int errno = -1;
        try {
            return (Integer) setPermissionsMethod.invoke(null, file.getAbsolutePath(), mode, -1, -1);
        } catch (Exception e) {
            return errno;
        }
    }
}
