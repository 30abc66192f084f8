/*
 * Searches tags for the activity's searchKeyword, read when run executes rather than when the
 * runnable is created.
 */
package com.torbevo.max.ui.activity;

class AddTagLoadRunnable implements Runnable {
    final AddTagActivity activity;

    AddTagLoadRunnable(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchTags(activity.searchKeyword);
    }
}
