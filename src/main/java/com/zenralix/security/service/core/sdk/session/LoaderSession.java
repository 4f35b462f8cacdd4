/*
 * The app's side of the session with the hook in the system server. load() starts the hook from
 * the installed hips.jar: its loader.cfg names the hook's entry class, whose static
 * attach(Context, IBinder) takes the permission controller's binder and answers with the hook's
 * ISystemServer binder. The session registers its callback there; what the hook sends back, and
 * the package changes the record store reports through execute(), reach the MessageHandler as
 * SDKMessages; getMessage() gives the latest one.
 */
package com.zenralix.security.service.core.sdk.session;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenralix.security.service.core.base.PermissionControllerBase;
import com.zenralix.security.service.core.common.CallbackStub;
import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SDKRequest;
import com.zenralix.security.service.core.sdk.CommandRunner;
import com.zenralix.security.service.core.systemserver.SystemServer;
import com.zenralix.security.service.core.systemserver.SystemServerStub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class LoaderSession extends CallbackStub implements CommandRunner {
    private final Context context;
    private final MessageHandler handler;
    private final PermissionControllerBase controller;
    private volatile SDKMessage lastMessage;
    private SystemServer systemServer;

    public LoaderSession(Context context, MessageHandler handler, PermissionControllerBase controller) {
        this.context = context;
        this.handler = handler;
        this.controller = controller;
    }

    public synchronized void load(File installDir, String appId, String signature, String packageName, SDKRequest request) {
        if (systemServer != null) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(installDir, "loader.cfg")));
            String entryClass = reader.readLine().trim();
            reader.close();
            IBinder binder = (IBinder) Class.forName(entryClass).getMethod("attach", Context.class, IBinder.class)
                    .invoke(null, context, controller);
            systemServer = SystemServerStub.asInterface(binder);
            systemServer.registerCallback(this);
        } catch (Exception e) {
            Log.e("HipsGuard", "Fail to load the HIPS hook for " + packageName, e);
            systemServer = null;
        }
    }

    /** Ends the session: the hook is told to forget this callback and the app that it is gone. */
    public void finish(SDKRequest request) {
        SystemServer server;
        synchronized (this) {
            server = systemServer;
            systemServer = null;
        }
        if (server != null) {
            try {
                server.unregisterCallback(this);
            } catch (RemoteException e) {
            }
            deliver(new SDKMessage(SDKMessage.MSG_DETACHED, null, null));
        }
    }

    public void cancel() {
        finish(null);
    }

    /** The key changed: the session ends, and the next load attaches the hook with the new key. */
    public void shutdown() {
        finish(null);
    }

    public SDKMessage getMessage() {
        return lastMessage;
    }

    @Override
    public void onMessage(SDKMessage message) {
        deliver(message);
    }

    @Override
    public void execute(String packageName) {
        deliver(new SDKMessage(SDKMessage.MSG_PACKAGE_CHANGED, systemServer, new SDKMessage.PackageExtra(packageName)));
    }

    private void deliver(SDKMessage message) {
        lastMessage = message;
        handler.handleMessage(message);
    }
}
