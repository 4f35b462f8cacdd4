package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

public interface IEventController extends IInterface
{
	int getEventCount(String pkgName) throws RemoteException;
	long insertEvent(EventLog event)throws RemoteException;
	EventLog[] queryEvents(String pkgName,String condition)throws RemoteException;
}
