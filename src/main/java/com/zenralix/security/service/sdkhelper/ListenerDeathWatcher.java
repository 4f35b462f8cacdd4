/*
 * Links one registered listener to the death of its remote binder and records which process
 * registered it. It is created inside SDKHelperService.registerListener, so when that call arrives
 * through a binder transaction, getCallingPid returns the registering client's pid.
 * DefaultActionReceiver uses that pid to skip the caller, and binderDied removes the entry from
 * the shared listener map.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Binder;
import android.os.IBinder;

class ListenerDeathWatcher
	implements IBinder.DeathRecipient
{
	int callingPid;
	private IDefaultActionListener listener;
	final SDKHelperService service;

	public ListenerDeathWatcher(SDKHelperService service, IDefaultActionListener listener)
	{
		this.service = service;
		this.listener = listener;
		this.callingPid = Binder.getCallingPid();
		try {
			IBinder binder = listener.asBinder();
			binder.linkToDeath(this, 0);
		} catch (Exception e) {
		}
	}

	public void dispatchDefaultAction(int permId, int action) {
		try {
			// Delivery failures are swallowed here, so one broken listener does not stop the loop
			// in DefaultActionReceiver.
			this.listener.dispatchDefaultAction(permId, action);
		} catch (Exception e) {
		}
	}

	@Override
	public void binderDied()
	{
		synchronized (this.service.listeners) {
			// The map is keyed by the listener's binder, the same key registerListener uses.
			this.service.listeners.remove(this.listener.asBinder());
		}
		try {
			IBinder binder = this.listener.asBinder();
			binder.unlinkToDeath(this, 0);
		} catch (Exception e) {
		}
	}
}
