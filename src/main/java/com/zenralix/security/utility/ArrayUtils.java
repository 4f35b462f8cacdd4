/*
 * Array sizing for LongObjectMap: grows to the next (2^i - 12) bytes, as long slots.
 */
package com.zenralix.security.utility;

class ArrayUtils {
    static int idealLongArraySize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                return ((1 << i) - 12) / 8;
            }
        }
        return need;
    }
}
