/*
 * Reflection mirror of the hidden android.os.ServiceManager: checkService.invoke(name) returns
 * the named system service's binder, or throws when the platform hides it.
 */
package Reflection.android.os;

import java.lang.reflect.Method;

public class ServiceManager {
    public static final StaticMethod checkService = new StaticMethod("android.os.ServiceManager", "checkService", String.class);

    public static class StaticMethod {
        private final String className;
        private final String name;
        private final Class<?>[] parameterTypes;

        StaticMethod(String className, String name, Class<?>... parameterTypes) {
            this.className = className;
            this.name = name;
            this.parameterTypes = parameterTypes;
        }

        public Object invoke(Object... args) throws Exception {
            Method method = Class.forName(className).getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(null, args);
        }
    }
}
