/*
 * Holds a fixed member list and a filtered view of it, which applyMask rebuilds from the full list
 * each time, with getId reporting the group id minus the masked bits.
 */
package com.zenralix.security.service.core;

public class PermissionGroup extends ActionInfo {
    private final HipsPermission[] allItems;
    private int currentMask;
    private final int[] itemMasks;
    private int[] visibleMasks;
    private HipsPermission[] visibleItems;

    public PermissionGroup(int i, int i2, HipsPermission... hipsPermissionArr) {
        super(i, i2);
        this.allItems = hipsPermissionArr;
        this.itemMasks = new int[this.allItems.length];
        for (int i3 = 0; i3 < this.allItems.length; i3++) {
            this.itemMasks[i3] = this.allItems[i3].getId();
        }
        // Until applyMask runs, the visible view shares the full arrays and the id is unmasked.
        this.visibleMasks = this.itemMasks;
        this.visibleItems = hipsPermissionArr;
        this.currentMask = id;
    }

    /**
     * Searches only visible items, so a masked-out id returns null.
     */
    public HipsPermission findItem(int i) {
        int i2 = 0;
        while (i2 < this.visibleItems.length) {
            if (this.visibleItems[i2].getId() == i) {
                return this.visibleItems[i2];
            }
            i2++;
        }
        return null;
    }

    public HipsPermission[] getItems() {
        return this.visibleItems;
    }

    public void applyMask(int i) {
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < this.itemMasks.length; i4++) {
            // An item stays visible only if none of its id bits are in the mask; this first loop
            // counts those items to size the new arrays.
            if ((this.itemMasks[i4] & i) == 0) {
                i3++;
            }
        }
        this.visibleMasks = new int[i3];
        this.visibleItems = new HipsPermission[i3];
        int i5 = 0;
        while (i2 < this.itemMasks.length) {
            if ((this.itemMasks[i2] & i) == 0) {
                this.visibleMasks[i5] = this.itemMasks[i2];
                this.visibleItems[i5] = this.allItems[i2];
                i5++;
            }
            i2++;
        }
        // i ^ -1 is ~i; with id 384 and mask 128 this gives 256.
        this.currentMask = id & (i ^ -1);
    }

    @Override
    public int getId() {
        return this.currentMask;
    }

    public int[] getVisibleMasks() {
        return this.visibleMasks;
    }
}
