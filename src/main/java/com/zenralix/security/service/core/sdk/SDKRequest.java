/*
 * A request to the loader session: to attach the hook for a package, or to end the session.
 */
package com.zenralix.security.service.core.sdk;

public class SDKRequest {
}
