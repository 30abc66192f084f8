/*
 * A Runnable that calls notifyDataSetChanged on SearchActivity's history adapter, rebinding all of
 * its rows.
 */
package com.torbevo.max.ui.activity;

class ReloadAdapterRunnable implements Runnable {
    final SearchActivity activity;

    ReloadAdapterRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.historyAdapter.notifyDataSetChanged();
    }
}
