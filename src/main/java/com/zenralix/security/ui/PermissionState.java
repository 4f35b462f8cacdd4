/*
 * Per-app state kept as an entry's tag: enabled picks the row image and flag write; flags bit 0
 * adds the boot text.
 */
package com.zenralix.security.ui;

public class PermissionState {
    public boolean enabled;
    public int flags;
}
