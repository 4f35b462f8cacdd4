/*
 * Client side of the event-controller binder interface, wrapping a remote IBinder. Each method
 * writes the interface token and its arguments, transacts synchronously under a fixed code (1
 * insert, 2 delete, 3 query), rethrows any remote exception via readException, then reads the
 * result. The write order must match EventControllerStub.onTransact.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

class EventControllerProxy implements IEventController
{
	private static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.controllers.IEventController";

	private IBinder	remote;

	
	EventControllerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public int deleteEvents(String selection) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeString(selection);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
			return (_reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public long insertEvent(EventLog event) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			// A leading int marks whether an event follows: 1 means an EventLog is written next, 0
			// means null. The stub reads this flag before deciding to rebuild the object.
			if(event != null){
				data.writeInt(1);
				event.writeToParcel(data,0);
			}else{
				data.writeInt(0);
			}
			remote.transact(1, data, reply, 0);
			reply.readException();
			return (reply.readLong());
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public EventLog[] queryEvents(String pkgName, String condition) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeString(pkgName);
			
			_data.writeString(condition);
			
			remote.transact(3, _data, _reply, 0);
			
			_reply.readException();
			
			// The stub writes the array with writeTypedArray, so a null result from the service
			// arrives here as null.
			EventLog[] result = _reply.createTypedArray(EventLog.CREATOR);
			
			return result;
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

}
