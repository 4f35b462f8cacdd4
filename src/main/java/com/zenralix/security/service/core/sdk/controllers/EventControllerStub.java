/*
 * Server-side base for the event-controller interface: a subclass supplies insertEvent,
 * deleteEvents and queryEvents, and onTransact decodes each incoming code, checks the interface
 * token, calls the method, and writes the no-exception header followed by the result. asInterface
 * returns the local stub when in the same process, otherwise an EventControllerProxy.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

public abstract class EventControllerStub extends Binder implements IEventController
{
	private static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.controllers.IEventController";

	public EventControllerStub()
	{
		this.attachInterface(this, DESCRIPTOR);
	}
	
	/**
	 * Cast an IBinder object into an IEventController interface, generating a
	 * proxy if needed.
	 */
	public static IEventController asInterface(IBinder obj)
	{
		if (obj == null)
			return null;
		IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
		if (iface != null && iface instanceof IEventController)
			return (IEventController) iface;
		return new EventControllerProxy(obj);
	}
	
	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case 1:
		{
			data.enforceInterface(DESCRIPTOR);
			long _res;
			EventLog event = null;
			// Reads the presence flag written by the proxy. When the flag is 0 nothing follows,
			// and insertEvent receives null.
			if(data.readInt()!=0){
				event = EventLog.CREATOR.createFromParcel(data);
			}
			_res = insertEvent(event);
			reply.writeNoException();
			reply.writeLong(_res);
			return true;
		}
		case 3:
		{
			data.enforceInterface(DESCRIPTOR);
			String _arg0 = data.readString();
			String _arg1 = data.readString();
			EventLog[] _res = queryEvents(_arg0,_arg1);
			reply.writeNoException();
			// The return-value flag passes Parcelable.PARCELABLE_WRITE_RETURN_VALUE to each
			// element's writeToParcel, marking the data as a reply rather than a request argument.
			reply.writeTypedArray(_res,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			return true;
		}
		case 2:
		{
			data.enforceInterface(DESCRIPTOR);
			String _arg0 = data.readString();
			int  _res = deleteEvents(_arg0);
			reply.writeNoException();
			reply.writeInt(_res);
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}

}
