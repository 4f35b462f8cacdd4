/*
 * Client-side binder proxy for a default-action listener. It packs a permission id and an action
 * into a parcel, sends them to the remote object as transaction 1, and rethrows any exception the
 * remote side wrote into the reply.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DefaultActionListenerProxy
	implements IDefaultActionListener
{
	private IBinder remote;

	DefaultActionListenerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public void dispatchDefaultAction(int permId, int action)
		throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.zenralix.security.service.sdkhelper.IDefaultActionListener");
			_data.writeInt(permId);
			_data.writeInt(action);
			this.remote.transact(1, _data, _reply, 0);
			_reply.readException();
		}
		finally
		{
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public IBinder asBinder()
	{
		return this.remote;
	}
}
