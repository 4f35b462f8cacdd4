/*
 * Callback that receives a NotificationRecord together with its raw byte payload.
 */
package com.zenralix.security.service.core.sdk.controllers;

import com.zenralix.security.service.core.services.NotificationRecord;

public interface NotificationCallback
{
	public abstract void deliver(NotificationRecord record, byte[] payloadData);
}
