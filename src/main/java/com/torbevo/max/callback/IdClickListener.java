/*
 * Callback contract delivering the long id of a clicked item.
 */
package com.torbevo.max.callback;

public interface IdClickListener {
    void onIdClick(long id);
}
