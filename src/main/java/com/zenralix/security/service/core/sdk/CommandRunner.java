/*
 * Told the name of each package whose stored policy changed.
 */
package com.zenralix.security.service.core.sdk;

public interface CommandRunner {
    void execute(String packageName);
}
