/*
 * Maps long keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. Slots whose value is the DELETED marker count as empty. The garbage flag defers
 * compacting them until gc runs from size, keyAt, valueAt or a put into full arrays, so index
 * positions stay stable only between such calls.
 */
package com.zenralix.security.utility;

public class LongObjectMap {
    /**
     * Sentinel compared by identity, so no caller's value can be mistaken for it.
     */
    private static final Object DELETED = new Object();
    private boolean garbage;
    private long[] keys;
    private int size;
    private Object[] values;

    public LongObjectMap() {
        this(10);
    }

    public LongObjectMap(int initialCapacity) {
        this.garbage = false;
        int capacity = ArrayUtils.idealLongArraySize(initialCapacity);
        this.keys = new long[capacity];
        this.values = new Object[capacity];
        this.size = 0;
    }

    /**
     * Returns the index of key, or the bitwise complement of its insertion point.
     */
    private static int binarySearch(long[] array, int start, int length, long key) {
        // Keeps array[low] < key <= array[high], with low and high starting one outside the range.
        // For keys {2,5,9} and key 6, mid 1 moves low to 1, mid 2 moves high to 2, and since 9 !=
        // 6 it returns ~2, which is -3.
        int high = start + length;
        int low = start - 1;
        while (high - low > 1) {
            int mid = (high + low) / 2;
            if (array[mid] < key) {
                low = mid;
            } else {
                high = mid;
            }
        }
        if (high == start + length) {
            return ~high;
        }
        return array[high] != key ? ~high : high;
    }

    /**
     * Slides live entries down over DELETED slots in their existing order, so the arrays stay
     * sorted.
     */
    private void gc() {
        int count = this.size;
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        int target = 0;
        for (int i = 0; i < count; i++) {
            Object value = valueArray[i];
            if (value != DELETED) {
                if (i != target) {
                    keyArray[target] = keyArray[i];
                    valueArray[target] = value;
                }
                target++;
            }
        }
        this.garbage = false;
        this.size = target;
    }

    public int size() {
        if (this.garbage) {
            gc();
        }
        return this.size;
    }

    public long keyAt(int index) {
        if (this.garbage) {
            gc();
        }
        return this.keys[index];
    }

    public void put(long key, Object value) {
        int index = binarySearch(this.keys, 0, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        index = ~index;
        // A DELETED slot at the insertion point can be reused in place, because the new key sorts
        // between that slot's neighbours.
        if (index < this.size && this.values[index] == DELETED) {
            this.keys[index] = key;
            this.values[index] = value;
        } else {
            // Compacting only when the arrays are full may free room without growing them;
            // compacting shifts indices, so the insertion point is searched again.
            if (this.garbage && this.size >= this.keys.length) {
                gc();
                index = ~binarySearch(this.keys, 0, this.size, key);
            }
            if (this.size >= this.keys.length) {
                int capacity = ArrayUtils.idealLongArraySize(this.size + 1);
                long[] newKeys = new long[capacity];
                Object[] newValues = new Object[capacity];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            // Opens a gap at index by moving the tail one place to the right.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
        }
    }

    public Object valueAt(int index) {
        if (this.garbage) {
            gc();
        }
        return this.values[index];
    }
}
