/*
 * Passes default-action changes broadcast inside the app to each registered SDK listener, except
 * listeners registered by the process that made the change. It reads pid, permId and action from
 * the intent and converts the internal action to an SDK code. It then walks SDKHelperService's
 * listener map under the same lock that registration and death handling take.
 */
package com.zenralix.security.service.sdkhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;

class DefaultActionReceiver extends BroadcastReceiver
{
	final SDKHelperService service;

	DefaultActionReceiver(SDKHelperService service)
	{
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if ("com.zenralix.security.intent.default_action".equals(intent.getAction())) {
			int pid = intent.getIntExtra("pid", -1);
			int permId = intent.getIntExtra("permId", -1);
			int action = SdkPrivacyAdapter.toSdkAction(intent.getIntExtra("action", -1));
			// Missing extras default to -1, and an unknown action maps to -1. For example, an
			// intent with action 3 becomes SDK action 2 and is sent, while an intent lacking any
			// of the three extras is dropped.
			if ((pid >= 0) && (permId >= 0) && (action >= 0)) {
				synchronized (this.service.listeners) {
					Collection<ListenerDeathWatcher> values = (Collection<ListenerDeathWatcher>) this.service.listeners.values();
					for (ListenerDeathWatcher watcher : values) {
						// The process that changed the action is not notified
						if (pid != watcher.callingPid)
							try {
								watcher.dispatchDefaultAction(permId, action);
							} catch (Exception e) {
							}
					}
				}
			}
		}
	}
}
