/*
 * An SDK client's listener for default action changes (code 1).
 */
package com.zenralix.security.service.sdkhelper;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDefaultActionListener extends IInterface
{
	public abstract void dispatchDefaultAction(int permId, int action) throws RemoteException;
}
