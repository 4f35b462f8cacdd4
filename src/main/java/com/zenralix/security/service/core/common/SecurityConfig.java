/*
 * The key the permission controller hands to the hook.
 */
package com.zenralix.security.service.core.common;

public class SecurityConfig {
    private final byte[] key;

    public SecurityConfig(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }
}
