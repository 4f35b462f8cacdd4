/*
 * One FileStore value: its offset and length in the file, and its bytes once read.
 */
package com.zenralix.security.utility;

class StoreEntry {
    long offset;
    int length;
    byte[] data;

    StoreEntry(long offset, int length, byte[] data) {
        this.offset = offset;
        this.length = length;
        this.data = data;
    }
}
