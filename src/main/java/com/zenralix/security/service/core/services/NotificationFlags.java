/*
 * States of a NotificationRecord.
 */
package com.zenralix.security.service.core.services;

public class NotificationFlags {
    public static final int FLAGGED = 1;
}
