/*
 * The hook's access service (ISystemServer code 3); the app calls none of its methods.
 */
package com.zenralix.security.service.core.services;

import android.os.IInterface;

public interface AccessService extends IInterface {
}
