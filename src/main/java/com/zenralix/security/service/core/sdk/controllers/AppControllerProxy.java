/*
 * Client side of the app-controller binder interface: each IAppController method packs its
 * arguments into a Parcel, sends them over the remote IBinder under a fixed transaction code, and
 * unpacks the reply. Every call runs the same steps in the same order: write the interface token,
 * write the arguments, transact synchronously, let readException rethrow any error the remote side
 * reported, then read the result. The codes and the order of writes must mirror
 * AppControllerStub.onTransact exactly, because the stub reads fields back by position with no
 * tags. The only state is the remote binder, set once in the constructor.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

class AppControllerProxy implements IAppController
{
	/**
	 * Must be the same string as the stub's DESCRIPTOR, because the stub's enforceInterface
	 * compares it with the token written at the start of every request.
	 */
	private static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.controllers.IAppController";

	/**
	 * Every method of this class sends its transaction through this binder. The binder is never
	 * replaced after construction.
	 */
	private IBinder	remote;

	
	/**
	 * Package-private so that instances are normally created by AppControllerStub.asInterface, and
	 * only when the binder is not a local object.
	 */
	AppControllerProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public boolean refreshPackage(String pkgName) throws RemoteException
	{
		// Both parcels are taken from the Parcel pool and returned in the finally block, so they
		// are recycled even when transact or readException throws.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(pkgName);
			// Code 4 is paired with refreshPackage in the stub. Flags 0 makes the call two-way, so
			// the thread blocks until the reply is filled.
			remote.transact(4, _data, _reply, 0);
			// Must come before any result is read, because the stub writes the exception header
			// first; a reported exception is rethrown here instead of being misread as the result.
			_reply.readException();
			// Booleans travel as ints: the stub writes 1 or 0, and any nonzero value is read as
			// true.
			return (0 != _reply.readInt());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getSignatureList() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(19, _data, _reply, 0);
			_reply.readException();
			// createByteArray returns null when the stub wrote a null array, so callers must
			// handle a null signature list.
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
		// Returns the remote binder itself, not a wrapper, so callers can compare or link to it
		// directly.
		return remote;
	}

	@Override
	public Map getAdwarePolicies(String[] pkgs) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			// A null array is written as a length marker and comes back as null from
			// createStringArray on the stub side.
			_data.writeStringArray(pkgs);
			remote.transact(13, _data, _reply, 0);
			_reply.readException();
			// The class loader of this class is used to rebuild any Parcelable keys or values in
			// the map. The raw Map that results has no element types checked.
			return _reply.readHashMap(this.getClass().getClassLoader());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean scanArchive(String pkgName) throws RemoteException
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
	public boolean resetPackage(String pkgName) throws RemoteException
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
	public boolean removePackage(String pkgName) throws RemoteException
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
	public List listPackages(int installedFilter, int modifiedFilter) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			// installedFilter must be written before modifiedFilter, because the stub reads the
			// two ints in that order.
			_data.writeInt(installedFilter);
			_data.writeInt(modifiedFilter);
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
			// The returned list is built by the stub with writeList and read back here element by
			// element with this class's loader.
			return _reply.readArrayList(this.getClass().getClassLoader());
		}
		finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public byte[] getDefaultPermissionPolicy(String packageName) throws RemoteException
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
	public byte[] getAdwarePolicy(String packageName) throws RemoteException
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
	public byte[] getPermissionPolicy(String packageName) throws RemoteException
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
	public byte[] getNotificationPolicy(String packageName) throws RemoteException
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
	public Map getNotificationPolicies(String[] pkgs) throws RemoteException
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
    public byte[] getSignatureEntry(String pkgName) throws RemoteException {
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
	public Map getPermissionPolicies(String[] packageNames, int systemFilter,
			int[] ids) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);

			// Three fields in a fixed order (names, filter, ids), matching the three reads in case
			// 10 of the stub.
			_data.writeStringArray(packageNames);

			_data.writeInt(systemFilter);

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
	public void markModified(String pkgName) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(pkgName);
			remote.transact(6, data, reply, 0);
			// There is no return value, but readException is still needed so that a failure on the
			// remote side reaches the caller.
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setPermissionPolicy(String packageName, byte[] policy,
			boolean modified, int explicitBits, int maskBits, int overrideBits)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(packageName);
			data.writeByteArray(policy);
			// The flag is sent as 1 or 0. Case 9 of the stub turns it back into a boolean with a
			// nonzero test.
			data.writeInt(modified ? 1 : 0);
			// The three int fields are passed through unchanged; the stub reads them back as its
			// fourth to sixth arguments.
			data.writeInt(explicitBits);
			data.writeInt(maskBits);
			data.writeInt(overrideBits);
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
	public void setAdwarePolicy(String packageName, byte[] policy, boolean changed,
			int[] allowedIds, int[] deniedIds, String[] promptNames,
			String[] ignoredNames) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(packageName);
			data.writeByteArray(policy);
			data.writeInt(changed ? 1 : 0);
			// Two int arrays, then two string arrays; case 15 of the stub reads them back in
			// exactly this order.
			data.writeIntArray(allowedIds);
			data.writeIntArray(deniedIds);
			data.writeStringArray(promptNames);
			data.writeStringArray(ignoredNames);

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
	public void setNotificationPolicy(String packageName, byte[] policy, boolean changed,
			long[] newIds, long[] clearedIds, long[] flaggedIds) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken(DESCRIPTOR);
			_data.writeString(packageName);
			_data.writeByteArray(policy);
			_data.writeInt(changed ? 1 : 0);
			// Three long arrays in fixed order, mirrored by three createLongArray calls in case 12
			// of the stub.
			_data.writeLongArray(newIds);
			_data.writeLongArray(clearedIds);
			_data.writeLongArray(flaggedIds);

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
	public void setAdwarePolicies(AdwareBatchInfo[] infos)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			// Each element is written through its Parcelable implementation with flags 0. The stub
			// rebuilds them with AdwareBatchInfo.CREATOR, so the element type must be the same on
			// both sides.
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
	public void setSignatureEntries(long lastModified, List entries)
			throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeLong(lastModified);
			// writeList writes each element with its type tag; case 20 of the stub reads them back
			// with readArrayList.
			data.writeList(entries);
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
