/*
 * Server-side binder stub that decodes incoming transactions and calls the matching
 * ISDKHelperService method, implemented by a subclass such as SDKHelperService. Each numbered case
 * checks the interface token, reads arguments in the order the client wrote them, and calls the
 * method. It then writes a no-exception marker before any result. Booleans travel as ints, and
 * listener arguments arrive as binders wrapped by DefaultActionListenerStub.asInterface.
 */
package com.zenralix.security.service.sdkhelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class SDKHelperServiceStub extends Binder
	implements ISDKHelperService
{
	public SDKHelperServiceStub()
	{
		// Registering this object under the descriptor lets a same-process caller get this
		// instance back from queryLocalInterface instead of a proxy.
		attachInterface(this, "com.zenralix.security.service.sdkhelper.ISDKHelperService");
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
		boolean returnVal = true;
		switch (code)
		{
		case 1:
			// enforceInterface throws when the token at the head of the parcel does not match this
			// descriptor, so a mismatched client never reaches the method.
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			int version = getVersion();
			reply.writeNoException();
			reply.writeInt(version);
			break;
		case 2:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			List permissions = getPermissions();
			reply.writeNoException();
			reply.writeList(permissions);
			break;
		case 3:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			List actions = getActions();
			reply.writeNoException();
			reply.writeList(actions);
			break;
		case 4:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			boolean hipsEnabled = isHipsEnabled();
			reply.writeNoException();
			reply.writeInt(hipsEnabled ? 1 : 0);
			break;
		case 5:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			// Any nonzero int counts as true, and replies encode true as 1 and false as 0.
			boolean varBool = data.readInt() != 0;
			setHipsEnabled(varBool);
			reply.writeNoException();
			break;
		case 6:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			boolean suEnabled = isSuEnabled();
			reply.writeNoException();
			reply.writeInt(suEnabled ? 1 : 0);
			break;
		case 7:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			boolean enabled = data.readInt() != 0;
			setSuEnabled(enabled);
			reply.writeNoException();
			break;
		case 8:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			// The listener's binder is read from the parcel and wrapped before registration;
			// SDKHelperService keys its map by that binder.
			registerListener(DefaultActionListenerStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			break;
		case 9:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			unregisterListener(DefaultActionListenerStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			break;
		case 10:
			data.enforceInterface("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			// Java evaluates arguments left to right, so the first int is read as permId and the
			// second as action; the client must write them in that order.
			setDefaultAction(data.readInt(), data.readInt());
			reply.writeNoException();
			break;
		// INTERFACE_TRANSACTION
		case 1598968902:
			// Answers the framework's interface query with the descriptor, without checking an
			// interface token.
			reply.writeString("com.zenralix.security.service.sdkhelper.ISDKHelperService");
			break;
		default:
			// Codes not handled above go to Binder's own handling, which covers its system codes
			// and otherwise returns false.
			returnVal = super.onTransact(code, data, reply, flags);
		}

		return returnVal;
	}
}
