/*
 * Defines the calls the app-controller service exposes across processes. AppControllerProxy
 * implements them on the client by parceling, and a subclass of AppControllerStub implements them
 * on the server. Every method can throw RemoteException when the binder transaction fails. The
 * transaction codes are fixed in the proxy and stub, not here, and they do not follow the order in
 * which the methods are declared. Maps and lists are raw types, so their element types are
 * whatever the server puts into them.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IAppController extends IInterface
{

	boolean resetPackage(String pkgName) throws RemoteException;

	boolean removePackage(String pkgName) throws RemoteException;

	Map getAdwarePolicies(String[] pkgs) throws RemoteException;
	
	List listPackages(int installedFilter, int modifiedFilter) throws RemoteException;

	boolean scanArchive(String pkgName) throws RemoteException;

	boolean refreshPackage(String pkgName) throws RemoteException;

	byte[] getDefaultPermissionPolicy(String pkgName) throws RemoteException;

	byte[] getAdwarePolicy(String pkgName) throws RemoteException;

	byte[] getPermissionPolicy(String pkgName) throws RemoteException;

	byte[] getNotificationPolicy(String pkgName) throws RemoteException;

	Map getNotificationPolicies(String[] pkgs) throws RemoteException;
	
	byte[] getSignatureEntry(String pkgName) throws RemoteException;
	
	byte[] getSignatureList() throws RemoteException;
	
	Map getPermissionPolicies(String[] packageNames, int systemFilter,
			int[] ids) throws RemoteException;
	
	void markModified(String pkgName) throws RemoteException;
	
	/**
	 * The three trailing ints are passed through the binder unchanged; their meaning is decided by
	 * the server implementation.
	 */
	void setPermissionPolicy(String pkgName, byte[] policy,
			boolean modified, int explicitBits, int maskBits, int overrideBits)
			throws RemoteException;
	
	void setSignatureEntries(long lastModified, List entries) throws RemoteException;
	
	void setNotificationPolicy(String pkgName, byte[] policy, boolean changed, long[] newIds, long[] clearedIds, long[] flaggedIds) throws RemoteException;
	
	void setAdwarePolicy(String pkgName, byte[] policy, boolean changed, int[] allowedIds, int[] deniedIds, String[] promptNames, String[] ignoredNames) throws RemoteException;
	
	void setAdwarePolicies(AdwareBatchInfo[] infos)throws RemoteException;

}
