/*
 * Redraws every row of SearchActivity's history adapter when run, so the refresh can be handed to
 * anything that executes a Runnable.
 */
package com.torbevo.max.ui.activity;

class RefreshAdapterRunnable implements Runnable {
    final SearchActivity activity;

    RefreshAdapterRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.historyAdapter.notifyDataSetChanged();
    }
}
