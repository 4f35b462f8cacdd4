/*
 * Implements the SDK helper binder service on top of the app's HIPS data. Catalog calls translate
 * HipsAction and HipsPermission entries into SDKAction and SDKPermission objects. Switch calls
 * read and write two boolean preferences, and setDefaultAction converts an SDK action to the
 * internal code before saving it. Listeners live in the listeners map, keyed by binder and guarded
 * by synchronizing on the map itself: DefaultActionReceiver reads the map when a default-action
 * broadcast arrives, and ListenerDeathWatcher removes entries when a client dies.
 */
package com.zenralix.security.service.sdkhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.IBinder;

import com.zenralix.security.Preferences;
import com.zenralix.security.service.core.HipsAction;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.service.manager.LocalBroadcastManager;
import com.zenralix.security.service.privacy.PrivacyDefaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SDKHelperService extends SDKHelperServiceStub
{
	private BroadcastReceiver receiver = new DefaultActionReceiver(this);
	/**
	 * Maps a listener's IBinder to its ListenerDeathWatcher; every access, here and in
	 * DefaultActionReceiver and ListenerDeathWatcher, synchronizes on this map.
	 */
	HashMap listeners = new HashMap();

	public SDKHelperService(Context context) {
		// From construction on, each local broadcast of this action reaches DefaultActionReceiver,
		// which forwards it to the listeners.
		LocalBroadcastManager.getInstance().registerReceiver(this.receiver, "com.zenralix.security.intent.default_action");
	}

	@Override
	public int getVersion()
	{
		return 3;
	}

	@Override
	public List getActions()
	{
		ArrayList result = new ArrayList();
		for (HipsAction action : HipsAction.threeWayActions.getActions()) {
			// Action ids leave as SDK codes; for example, internal 3 becomes 2.
			result.add(toSdkAction(action));
		}
		return result;
	}

	private SDKAction toSdkAction(HipsAction action)
	{
		SDKAction sdkAction = new SDKAction();
		sdkAction.id = SdkPrivacyAdapter.toSdkAction(action.getId());
		sdkAction.labelResId = action.getLabelResId();
		sdkAction.colorResId = action.getColorResId();
		return sdkAction;
	}

	@Override
	public List getPermissions()
	{
		ArrayList result = new ArrayList();
		for (HipsPermission perm : HipsPermission.getAllGroup().getItems()) {
			result.add(toSdkPermission(perm));
		}
		return result;
	}

	private SDKPermission toSdkPermission(HipsPermission perm) {
		SDKPermission sdkPerm = new SDKPermission();
		sdkPerm.id = perm.getId();
		// The permission's risk level is treated as an internal action code here. A risk level of
		// 3 yields default action 2 and riskFlag 0, while a risk level of 1 yields default action
		// 0 and riskFlag 1.
		sdkPerm.defaultAction = SdkPrivacyAdapter.toSdkAction(perm.getRiskLevel());
		sdkPerm.labelResId = perm.getLabelResId();
		sdkPerm.descriptionResId = perm.getDescriptionRes();
		sdkPerm.hintResId = perm.getHintRes();
		// actionMode is 0 only when the permission uses the same three-way action set that
		// getActions reports.
		sdkPerm.actionMode = (perm.getAction() == HipsAction.threeWayActions ? 0 : 1);
		sdkPerm.riskFlag = (perm.getRiskLevel() == 3 ? 0 : 1);
		// Category by the first permission group that contains this permission
		if (HipsPermission.findGroup(108530691).findItem(perm.getId()) != null)
			sdkPerm.group = 0;
		else if (HipsPermission.findGroup(50794620).findItem(perm.getId()) != null)
			sdkPerm.group = 1;
		else {
			sdkPerm.group = 2;
		}
		return sdkPerm;
	}

	@Override
	public boolean isHipsEnabled()
	{
		return Preferences.getBoolean("enable_hips_service");
	}

	@Override
	public void setHipsEnabled(boolean enabled)
	{
		Preferences.putBoolean("enable_hips_service", enabled);
	}

	@Override
	public boolean isSuEnabled()
	{
		return Preferences.getBoolean("enable_su_service");
	}

	@Override
	public void setSuEnabled(boolean enabled)
	{
		Preferences.putBoolean("enable_su_service", enabled);
	}

	@Override
	public void setDefaultAction(int permId, int action) {
		// Callers pass SDK codes, but stored defaults use internal codes. For example, SDK 0 is
		// saved as 1, and an unknown value such as 7 is saved as 0.
		action = SdkPrivacyAdapter.toInternalAction(action);
		PrivacyDefaults.saveDefaultAction(permId, action);
	}

	@Override
	public void registerListener(IDefaultActionListener listener)
	{
		synchronized (this.listeners) {
			IBinder binder = listener.asBinder();
			// Keyed by the binder rather than the listener object, so registering the same remote
			// listener again keeps the first watcher and its pid.
			if (!this.listeners.containsKey(binder)) {
				ListenerDeathWatcher watcher = new ListenerDeathWatcher(this, listener);
				this.listeners.put(binder, watcher);
			}
		}
	}

	@Override
	public void unregisterListener(IDefaultActionListener listener)
	{
		synchronized (this.listeners) {
			// Removes the entry by binder, then unlinks the death notification so binderDied does
			// not fire later for a listener already removed; an exception from unlinking is
			// ignored.
			ListenerDeathWatcher watcher = (ListenerDeathWatcher) this.listeners.remove(listener.asBinder());
			try {
				listener.asBinder().unlinkToDeath(watcher, 0);
			} catch (Exception e) {
			}
		}
	}
}
