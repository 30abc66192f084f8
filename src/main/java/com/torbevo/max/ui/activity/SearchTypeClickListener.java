/*
 * Reruns the loader that matches SearchResultActivity's current type, using the keyword and page
 * as they stand. Unlike the done action, it neither resets page nor posts a history event.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

class SearchTypeClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchTypeClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.type) {
            case "tag":
                activity.loadTags();
                break;
            case "user":
                activity.loadUsers();
                break;
            case "feed":
                activity.loadFeeds();
                break;
            case "article":
                break;
        }
    }
}
