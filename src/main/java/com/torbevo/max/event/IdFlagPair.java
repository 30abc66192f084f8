/*
 * Immutable pairing of a long id with a boolean flag, both set only through the constructor.
 */
package com.torbevo.max.event;

/**
 * ID and flag pair
 *
 */
public class IdFlagPair {

    private long id;
    private boolean flag;

    public IdFlagPair(long id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public long getId() {
        return id;
    }
}
