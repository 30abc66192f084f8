/*
 * Callback contract for a selection, delivered as a single int value.
 */
package com.torbevo.max.callback;

public interface PositionListener {
    void onPositionSelect(int id);
}
