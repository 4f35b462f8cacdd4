/*
 * Server side of IDefaultActionListener, for the SDK clients that implement it; asInterface gives
 * the service a proxy to a client's listener.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A client subclasses this and implements dispatchDefaultAction; this class turns code 1 calls
 * into that method.
 */
public abstract class DefaultActionListenerStub extends Binder
	implements IDefaultActionListener
{
	private static final String DESCRIPTOR = "com.zenralix.security.service.sdkhelper.IDefaultActionListener";

	public DefaultActionListenerStub()
	{
		// Attaching itself lets asInterface in the same process return this object without a
		// proxy.
		attachInterface(this, DESCRIPTOR);
	}

	public static IDefaultActionListener asInterface(IBinder obj)
	{
		if (obj == null)
			return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof IDefaultActionListener)
			return (IDefaultActionListener) iin;
		// A binder from another process gets a proxy, through which the service calls into the
		// client's listener.
		return new DefaultActionListenerProxy(obj);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		if (code == 1)
		{
			data.enforceInterface(DESCRIPTOR);
			// The permission id is read before the action, so the caller must write them in that
			// order.
			dispatchDefaultAction(data.readInt(), data.readInt());
			reply.writeNoException();
			return true;
		}
		if (code == INTERFACE_TRANSACTION)
		{
			reply.writeString(DESCRIPTOR);
			return true;
		}
		return super.onTransact(code, data, reply, flags);
	}
}
