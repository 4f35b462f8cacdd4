package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface IAppController extends IInterface
{

	boolean isAppIgnored(String pkgName) throws RemoteException;

	boolean isAppRemoved(String pkgName) throws RemoteException;

	Map getAppStates(String[] pkgs) throws RemoteException;
	
	List getAppList(int filter, int type) throws RemoteException;

	boolean isAppAllowed(String pkgName) throws RemoteException;

	boolean isWhitelisted(String pkgName) throws RemoteException;

	byte[] getIcon(String pkgName) throws RemoteException;

	byte[] getLabel(String pkgName) throws RemoteException;

	byte[] getSignature(String pkgName) throws RemoteException;

	byte[] getHash(String pkgName) throws RemoteException;

	Map getPackageInfos(String[] pkgs) throws RemoteException;
	
	byte[] getData(String pkgName) throws RemoteException;
	
	byte[] getConfig() throws RemoteException;
	
	Map getPackageInfosByFlags(String[] pkgNames, int maxFlags,
			int[] ids) throws RemoteException;
	
	void killApp(String pkgName) throws RemoteException;
	
	void reportDetection(String pkgName, byte[] hash,
			boolean notification, int enumType, int id, int result)
			throws RemoteException;
	
	void reportEvents(long timestamp,List events)throws RemoteException;
	
	void reportScanTimes(String module, byte[] hash, boolean system, long[] puts, long[] frees, long[] malloc) throws RemoteException;
	
	void reportScanResult(String pkg, byte[] hash, boolean system,  int[] severities, int[] vids, String[] contents, String[] suggestions) throws RemoteException;
	
	void reportAdwareBatch(AdwareBatchInfo[] infos)throws RemoteException;

}
