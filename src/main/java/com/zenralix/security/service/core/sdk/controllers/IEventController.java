/*
 * Defines the three event-store calls that are carried over a binder by EventControllerProxy and
 * EventControllerStub.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;

public interface IEventController extends IInterface
{
	int deleteEvents(String selection) throws RemoteException;
	long insertEvent(EventLog event)throws RemoteException;
	EventLog[] queryEvents(String selection, String sortOrder)throws RemoteException;
}
