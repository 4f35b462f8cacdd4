/*
 * Receives per-part and response progress percentages, then the final result.
 */
package com.zenralix.security.utility;

public interface UploadCallback {
    void onComplete(boolean cancelled, byte[] response);

    void onFileProgress(String name, int percent);

    void onProgress(int percent);
}
