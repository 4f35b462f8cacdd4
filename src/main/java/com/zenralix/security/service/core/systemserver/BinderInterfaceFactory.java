/*
 * Turns the callback binder an SDKMessage carries into the hook's Callback.
 */
package com.zenralix.security.service.core.systemserver;

import android.os.IBinder;

import com.zenralix.security.service.core.common.Callback;
import com.zenralix.security.service.core.common.CallbackFactory;

public class BinderInterfaceFactory {
    public static Callback asInterface(IBinder binder) {
        return CallbackFactory.asInterface(binder);
    }
}
