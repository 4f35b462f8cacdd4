/*
 * Declares the remote API that SDKHelperServiceStub dispatches: transaction codes 1 to 10 follow
 * the declaration order of these methods, from getVersion to setDefaultAction. Action values
 * crossing this interface are SDK codes, which SdkPrivacyAdapter converts to and from internal
 * codes.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.IInterface;

import java.util.List;

public abstract interface ISDKHelperService extends IInterface
{
	public abstract int getVersion();

	public abstract List getPermissions();

	public abstract List getActions();

	public abstract boolean isHipsEnabled();

	public abstract void setHipsEnabled(boolean enabled);

	public abstract boolean isSuEnabled();

	public abstract void setSuEnabled(boolean enabled);

	public abstract void registerListener(IDefaultActionListener listener);

	public abstract void unregisterListener(IDefaultActionListener listener);

	public abstract void setDefaultAction(int permId, int action);
}
