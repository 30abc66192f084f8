/*
 * Mutable holder for one long item id, which is 0 until set.
 */
package com.torbevo.max.event;

public class ItemIdHolder {
    private long itemId;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
