/*
 * Callback contract receiving the int id of a tapped circle.
 */
package com.torbevo.max.callback;

public interface CircleListener {
    void onCircleClick(int circleId);
}
