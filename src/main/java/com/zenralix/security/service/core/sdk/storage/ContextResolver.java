/*
 * Single-method hook that maps an input SignatureList to a resulting SignatureList, with a Context
 * available.
 */
package com.zenralix.security.service.core.sdk.storage;

import android.content.Context;

import com.zenralix.security.service.core.proto.SignatureList;

public interface ContextResolver {
   SignatureList resolve(Context context, SignatureList input);
}
