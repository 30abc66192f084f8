/*
 * Immutable long id and boolean flag, both fixed at construction, the same shape as IdFlagPair.
 */
package com.torbevo.max.event;

/**
 * ID and flag pair
 *
 */
public class IdStatePair {

    private long id;
    private boolean flag;

    public IdStatePair(long id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public boolean getFlag() {
        return flag;
    }

}
