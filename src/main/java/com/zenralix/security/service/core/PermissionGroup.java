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

    public PermissionGroup(int id, int labelResId, HipsPermission... items) {
        super(id, labelResId);
        this.allItems = items;
        this.itemMasks = new int[this.allItems.length];
        for (int i = 0; i < this.allItems.length; i++) {
            this.itemMasks[i] = this.allItems[i].getId();
        }
        // Until applyMask runs, the visible view shares the full arrays and the id is unmasked.
        this.visibleMasks = this.itemMasks;
        this.visibleItems = items;
        this.currentMask = id;
    }

    /**
     * Searches only visible items, so a masked-out id returns null.
     */
    public HipsPermission findItem(int id) {
        int i = 0;
        while (i < this.visibleItems.length) {
            if (this.visibleItems[i].getId() == id) {
                return this.visibleItems[i];
            }
            i++;
        }
        return null;
    }

    public HipsPermission[] getItems() {
        return this.visibleItems;
    }

    public void applyMask(int mask) {
        int i = 0;
        int visibleCount = 0;
        for (int j = 0; j < this.itemMasks.length; j++) {
            // An item stays visible only if none of its id bits are in the mask; this first loop
            // counts those items to size the new arrays.
            if ((this.itemMasks[j] & mask) == 0) {
                visibleCount++;
            }
        }
        this.visibleMasks = new int[visibleCount];
        this.visibleItems = new HipsPermission[visibleCount];
        int visible = 0;
        while (i < this.itemMasks.length) {
            if ((this.itemMasks[i] & mask) == 0) {
                this.visibleMasks[visible] = this.itemMasks[i];
                this.visibleItems[visible] = this.allItems[i];
                visible++;
            }
            i++;
        }
        // With id 384 and mask 128 this gives 256.
        this.currentMask = id & ~mask;
    }

    @Override
    public int getId() {
        return this.currentMask;
    }

    public int[] getVisibleMasks() {
        return this.visibleMasks;
    }
}
