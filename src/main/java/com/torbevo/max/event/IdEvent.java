/*
 * Mutable holder for one long id, which is 0 until set.
 */
package com.torbevo.max.event;

/**
 * Id event.
 *
 */
public class IdEvent {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
