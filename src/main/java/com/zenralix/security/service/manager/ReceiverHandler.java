/*
 * Main-looper Handler that runs BroadcastReceiver.onReceive for messages posted by
 * ReceiverRecord.deliver. Message code 1 carries a Pair of receiver and Intent, and onReceive is
 * given the application instance as context. Any other code is ignored.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.zenralix.security.LBEApplication;

class ReceiverHandler extends Handler {
    final ReceiverRecord owner;

    ReceiverHandler(ReceiverRecord caller, Looper loop) {
        super(loop);
        this.owner = caller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Pair<BroadcastReceiver, Intent> record = (Pair<BroadcastReceiver, Intent>) msg.obj;
                record.first.onReceive(LBEApplication.getInstance(), record.second);
                break;
        }
    }
}
