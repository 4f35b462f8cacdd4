package com.zenralix.security.service.core.sdk.controllers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

class AppControllerProxy implements IAppController
{
	private static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.controllers.IAppController";

	private IBinder	remote;

	
	AppControllerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public boolean isWhitelisted(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(pkgName);
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
			return (0 != _reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getConfig() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(19, _data, _reply, 0);
			_reply.readException();
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public Map getAppStates(String[] pkgs) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeStringArray(pkgs);
			remote.transact(13, _data, _reply, 0);
			_reply.readException();
			return _reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isAppAllowed(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeString(pkgName);
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
			return (0 != _reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isAppIgnored(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeString(pkgName);
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
			return (0 != _reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isAppRemoved(String pkgName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeString(pkgName);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
			return (0 != _reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public List getAppList(int filter, int type) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeInt(filter);
			_data.writeInt(type);
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
			return _reply.readArrayList(this.getClass().getClassLoader());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getIcon(String packageName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(packageName);
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getLabel(String packageName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(packageName);
			remote.transact(8, _data, _reply, 0);
			_reply.readException();
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getSignature(String packageName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(packageName);
			remote.transact(11, _data, _reply, 0);
			_reply.readException();
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getHash(String packageName) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(packageName);
			remote.transact(14, _data, _reply, 0);
			_reply.readException();
			return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public Map getPackageInfos(String[] pkgs) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeStringArray(pkgs);
			remote.transact(16, _data, _reply, 0);
			_reply.readException();
			return _reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

    @Override
    public byte[] getData(String pkgName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
		{
        	_data.writeInterfaceToken(DESCRIPTOR);

        	_data.writeString(pkgName);
        	remote.transact(18, _data, _reply, 0);
        	_reply.readException();
        	return _reply.createByteArray();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
    }
    
	@Override
	public Map getPackageInfosByFlags(String[] pkgNames, int flags,
			int[] ids) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			_data.writeStringArray(pkgNames);

			_data.writeInt(flags);

			_data.writeIntArray(ids);
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
			return _reply.readHashMap(this.getClass().getClassLoader());
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}
	
	
	@Override
	public void killApp(String pkgName) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(pkgName);
			remote.transact(6, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void reportDetection(String pkgName, byte[] hash,
			boolean notification, int enumType, int id, int result)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(pkgName);
			data.writeByteArray(hash);
			data.writeInt(notification ? 1 : 0);
			data.writeInt(enumType);
			data.writeInt(id);
			data.writeInt(result);
			remote.transact(9, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void reportScanResult(String pkg, byte[] hash, boolean system,
			int[] severities, int[] vids, String[] contents,
			String[] suggestions) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(pkg);
			data.writeByteArray(hash);
			data.writeInt(system ? 1 : 0);
			data.writeIntArray(severities);
			data.writeIntArray(vids);
			data.writeStringArray(contents);
			data.writeStringArray(suggestions);

			remote.transact(15, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void reportScanTimes(String module, byte[] hash, boolean system,
			long[] puts, long[] frees, long[] malloc) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(module);
			_data.writeByteArray(hash);
			_data.writeInt(system ? 1 : 0);
			_data.writeLongArray(puts);
			_data.writeLongArray(frees);
			_data.writeLongArray(malloc);

			remote.transact(12, _data, _reply, 0);
			_reply.readException();
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void reportAdwareBatch(AdwareBatchInfo[] infos)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeTypedArray(infos, 0);
			remote.transact(17, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void reportEvents(long timestamp, List events)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeLong(timestamp);
			data.writeList(events);
			remote.transact(20, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

}
