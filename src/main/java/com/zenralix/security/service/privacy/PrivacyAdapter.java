/*
 * The "hips" binder that SecurityService hands other apps: their packages with their policies, the
 * event log, and policy changes. Codes 1 to 18 follow the order of the methods below; parcelable
 * arguments and results are preceded by 1 when present and 0 when null.
 */
package com.zenralix.security.service.privacy;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.PackageEx;

import java.util.List;

/**
 * Subclasses implement the eighteen methods; onTransact maps each code to one of them and writes
 * its result after the no-exception header.
 */
public abstract class PrivacyAdapter extends Binder
{
	public static final String DESCRIPTOR = "com.zenralix.security.service.privacy.IPrivacyAdapter";

	public PrivacyAdapter()
	{
		// With a null owner, queryLocalInterface on this binder returns null, so even callers in
		// the same process go through transact.
		attachInterface(null, DESCRIPTOR);
	}

	public abstract long getLastUpdateTime();

	public abstract PackageEx getPackage(String packageName);

	public abstract List queryEvents(EventFilterEx filter, String orderColumns, boolean useDescending);

	public abstract List listPackages(PackageFilterEx filter);

	public abstract void updatePackages(int userId, List packages);

	public abstract void logEvent(EventLogEx event);

	public abstract void deleteEvents(EventFilterEx filter);

	public abstract void setPolicy(String packageName, int permType);

	public abstract void setPolicyAction(String packageName, int permType, int action);

	public abstract void setEnabled(String packageName, boolean enabled);

	public abstract String[] listPackageNames(boolean enabled, boolean system, int flags);

	public abstract int countEvents(EventFilterEx filter);

	public abstract int countPackages(PackageFilterEx filter);

	public abstract PackageEx getArchivePackage(String archiveFilename);

	public abstract List listEvents();

	public abstract PackageEx getPackageInfo(String packageName);

	public abstract void clearPackage(String packageName);

	public abstract PackageEx getPackageByName(String packageName);

	/**
	 * A package result is written as 1 then the package, or a lone 0 for null, the same flag form
	 * the incoming filters use.
	 */
	private static void writePackage(Parcel reply, PackageEx result)
	{
		if (result != null) {
			reply.writeInt(1);
			result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		} else {
			reply.writeInt(0);
		}
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		if (code == INTERFACE_TRANSACTION) {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		// Codes outside 1 to 18 skip the interface check and go to Binder's default handling;
		// every accepted code must carry the descriptor token first.
		if (code < 1 || code > 18)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface(DESCRIPTOR);
		switch (code)
		{
		case 1: {
			long result = getLastUpdateTime();
			reply.writeNoException();
			reply.writeLong(result);
			break;
		}
		case 2: {
			// Codes 2, 14, 16 and 18 each take one string and return a package through
			// writePackage.
			PackageEx result = getPackage(data.readString());
			reply.writeNoException();
			writePackage(reply, result);
			break;
		}
		case 3: {
			// Java evaluates arguments left to right, so the parcel is read as flag and optional
			// filter, then the order columns, then an int where nonzero means descending.
			List result = queryEvents(data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null, data.readString(), data.readInt() != 0);
			reply.writeNoException();
			reply.writeList(result);
			break;
		}
		case 4: {
			List result = listPackages(data.readInt() != 0 ? PackageFilterEx.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			reply.writeList(result);
			break;
		}
		case 5: {
			// The user id is read first, then a list whose elements are unparcelled with this
			// class's loader, so they must be classes that loader can find.
			updatePackages(data.readInt(), data.readArrayList(getClass().getClassLoader()));
			reply.writeNoException();
			break;
		}
		case 6: {
			logEvent(data.readInt() != 0 ? EventLogEx.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			break;
		}
		case 7: {
			deleteEvents(data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			break;
		}
		case 8: {
			setPolicy(data.readString(), data.readInt());
			reply.writeNoException();
			break;
		}
		case 9: {
			setPolicyAction(data.readString(), data.readInt(), data.readInt());
			reply.writeNoException();
			break;
		}
		case 10: {
			// A boolean travels as an int, nonzero meaning true.
			setEnabled(data.readString(), data.readInt() != 0);
			reply.writeNoException();
			break;
		}
		case 11: {
			// The three ints are read as enabled, system, then the flag bits.
			String[] result = listPackageNames(data.readInt() != 0, data.readInt() != 0, data.readInt());
			reply.writeNoException();
			reply.writeStringArray(result);
			break;
		}
		case 12: {
			// Counts take the same filter form as queries; a 0 flag passes a null filter.
			int result = countEvents(data.readInt() != 0 ? EventFilterEx.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			reply.writeInt(result);
			break;
		}
		case 13: {
			int result = countPackages(data.readInt() != 0 ? PackageFilterEx.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			reply.writeInt(result);
			break;
		}
		case 14: {
			PackageEx result = getArchivePackage(data.readString());
			reply.writeNoException();
			writePackage(reply, result);
			break;
		}
		case 15: {
			List result = listEvents();
			reply.writeNoException();
			reply.writeList(result);
			break;
		}
		case 16: {
			PackageEx result = getPackageInfo(data.readString());
			reply.writeNoException();
			writePackage(reply, result);
			break;
		}
		case 17: {
			clearPackage(data.readString());
			reply.writeNoException();
			break;
		}
		case 18: {
			PackageEx result = getPackageByName(data.readString());
			reply.writeNoException();
			writePackage(reply, result);
			break;
		}
		}
		// Every accepted code ends here with true, telling the binder the call was handled.
		return true;
	}
}
