/*
 * A notification an app posted, as the hook reports it: its id and its state.
 */
package com.zenralix.security.service.core.services;

public class NotificationRecord {
    public long id;
    public int state;
}
