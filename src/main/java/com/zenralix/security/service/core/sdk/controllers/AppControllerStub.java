/*
 * Server-side base for the app-controller interface: a concrete subclass implements the
 * IAppController methods, and this Binder decodes incoming transactions and calls them. onTransact
 * switches on the transaction code, checks the interface token, reads the arguments in the same
 * order AppControllerProxy wrote them, calls the matching abstract method, then writes an empty
 * exception header followed by any result. asInterface gives callers an IAppController for any
 * binder: the stub itself when it is in the same process, otherwise a proxy.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public abstract class AppControllerStub extends Binder implements
		IAppController
{
	/**
	 * Must match AppControllerProxy.DESCRIPTOR exactly, or every request fails the
	 * enforceInterface check.
	 */
	private static final String DESCRIPTOR = "com.zenralix.security.service.core.sdk.controllers.IAppController";

	public AppControllerStub()
	{
		// Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
		// return it directly, so calls made in the same process skip parceling.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an IAppController interface, generating a
	 * proxy if needed.
	 */
	public static IAppController asInterface(IBinder obj)
	{
		// A null binder gives a null interface rather than a proxy wrapping null.
		if (obj == null)
			return null;
		// Returns a non-null result only when the binder is a local object attached under this
		// descriptor.
		IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
		if (iface != null && iface instanceof IAppController)
			return (IAppController) iface;
		// Any other binder belongs to another process, so every call has to be marshaled through a
		// proxy.
		return new AppControllerProxy(obj);
	}

	@Override
	public IBinder asBinder()
	{
		// The stub is its own binder.
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		switch (code)
		{
		// Answers the framework's descriptor query with DESCRIPTOR; no token check is done for
		// this code.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case 4:
		{
			// Each case begins with this check; a token that is missing or different causes
			// enforceInterface to throw before any argument is read.
			data.enforceInterface(DESCRIPTOR);
			String pkgName = data.readString();
			boolean _res = refreshPackage(pkgName);
			// The no-exception header must precede the result, because the proxy calls
			// readException before reading anything else.
			reply.writeNoException();
			reply.writeInt(_res ? 1 : 0);
			return true;
		}
		case 19:
		{
			data.enforceInterface(DESCRIPTOR);
			byte[] _res = getSignatureList();
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 13:
		{
			data.enforceInterface(DESCRIPTOR);
			String[] pkgs = data.createStringArray();
			Map _res = getAdwarePolicies(pkgs);
			reply.writeNoException();
			// writeMap pairs with readHashMap in the proxy.
			reply.writeMap(_res);
			return true;
		}
		case 3:
		{
			data.enforceInterface(DESCRIPTOR);
			String pkgName = data.readString();
			boolean _res = scanArchive(pkgName);
			reply.writeNoException();
			reply.writeInt(_res ? 1 : 0);
			return true;
		}
		case 1:
		{
			data.enforceInterface(DESCRIPTOR);
			String pkgName = data.readString();
			boolean _res = resetPackage(pkgName);
			reply.writeNoException();
			reply.writeInt(_res ? 1 : 0);
			return true;
		}
		case 2:
		{
			data.enforceInterface(DESCRIPTOR);
			String pkgName = data.readString();
			boolean _res = removePackage(pkgName);
			reply.writeNoException();
			reply.writeInt(_res ? 1 : 0);
			return true;
		}
		case 5:
		{
			data.enforceInterface(DESCRIPTOR);
			int installedFilter = data.readInt();
			int modifiedFilter = data.readInt();
			List _res = listPackages(installedFilter, modifiedFilter);
			reply.writeNoException();
			reply.writeList(_res);
			return true;
		}
		case 7:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _res = getDefaultPermissionPolicy(packageName);
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 8:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _res = getAdwarePolicy(packageName);
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 11:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _res = getPermissionPolicy(packageName);
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 14:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _res = getNotificationPolicy(packageName);
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 16:
		{
			data.enforceInterface(DESCRIPTOR);
			String[] packageNames = data.createStringArray();
			Map _res = getNotificationPolicies(packageNames);
			reply.writeNoException();
			reply.writeMap(_res);
			return true;
		}
		case 18:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _res = getSignatureEntry(packageName);
			reply.writeNoException();
			reply.writeByteArray(_res);
			return true;
		}
		case 10:
		{
			data.enforceInterface(DESCRIPTOR);
			String[] packageNames = data.createStringArray();
			int systemFilter = data.readInt();
			int[] ids = data.createIntArray();
			Map _res = getPermissionPolicies(packageNames, systemFilter, ids);
			reply.writeNoException();
			reply.writeMap(_res);
			return true;
		}
		case 6:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			markModified(packageName);
			reply.writeNoException();
			return true;
		}
		case 9:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			// The fields are read in the proxy's write order: name, policy bytes, flag, then three
			// ints. Swapping any two reads would shift every later field.
			byte[] _arg1 = data.createByteArray();
			boolean _arg2;

			_arg2 = (data.readInt() != 0);

			int _arg3;
			_arg3 = data.readInt();
			int _arg4;
			_arg4 = data.readInt();

			int _arg5;
			_arg5 = data.readInt();

			setPermissionPolicy(packageName, _arg1, _arg2, _arg3, _arg4, _arg5);
			reply.writeNoException();
			return true;
		}
		case 15:
		{
			data.enforceInterface(DESCRIPTOR);
			String packageName = data.readString();
			byte[] _arg1 = data.createByteArray();
			boolean _arg2;

			// Any nonzero int counts as true, matching the proxy's 1 or 0 encoding.
			_arg2 = (data.readInt() != 0);

			int[] _arg3;
			_arg3 = data.createIntArray();

			int[] _arg4;
			_arg4 = data.createIntArray();

			String _arg5[];
			_arg5 = data.createStringArray();

			String _arg6[];
			_arg6 = data.createStringArray();

			setAdwarePolicy(packageName, _arg1, _arg2, _arg3, _arg4, _arg5,
					_arg6);

			reply.writeNoException();
			return true;
		}
		case 12:
		{
			data.enforceInterface(DESCRIPTOR);

			String packageName = data.readString();
			byte[] _arg1 = data.createByteArray();
			boolean _arg2;

			_arg2 = (data.readInt() != 0);

			long[] _arg3;
			_arg3 = data.createLongArray();

			long[] _arg4;
			_arg4 = data.createLongArray();

			long[] _arg5;
			_arg5 = data.createLongArray();

			setNotificationPolicy(packageName, _arg1, _arg2, _arg3, _arg4, _arg5);

			reply.writeNoException();
			return true;
		}
		case 17:
		{
			data.enforceInterface(DESCRIPTOR);
			// Rebuilds each element with the CREATOR, matching the proxy's writeTypedArray.
			AdwareBatchInfo[] infos = data
					.createTypedArray(AdwareBatchInfo.CREATOR);
			setAdwarePolicies(infos);
			reply.writeNoException();
			return true;
		}
		case 20:
		{
			data.enforceInterface(DESCRIPTOR);
			long lastModified = data.readLong();
			// The class loader of the runtime subclass is used to resolve Parcelable entries in
			// the list.
			List entries = data.readArrayList(this.getClass().getClassLoader());
			setSignatureEntries(lastModified, entries);
			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled here go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
