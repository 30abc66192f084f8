/*
 * Callback contract delivering the long id of a selected item.
 */
package com.torbevo.max.callback;

public interface IdSelectListener {
    void onIdSelect(long id);
}
