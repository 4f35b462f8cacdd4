/*
 * Told the name of each package whose stored policy changed.
 */
package com.zenralix.security.service.core.sdk.c;

public interface CommandRunner {
    void execute(String packageName);
}
