/*
 * How the hook reaches the app: onMessage (code 1) hands it an SDKMessage.
 */
package com.zenralix.security.service.core.common;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.sdk.SDKMessage;

public interface Callback extends IInterface {
    String DESCRIPTOR = "com.zenralix.security.service.core.loader2.internal.ICallback";

    void onMessage(SDKMessage message) throws RemoteException;
}
