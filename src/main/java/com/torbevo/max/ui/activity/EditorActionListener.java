/*
 * Handles IME actions on SearchResultActivity's search field. The typed text becomes the keyword.
 * On the done action, a non-tag search is posted on the default EventBus as a HotSearchHolder,
 * paging restarts and the loader for the current type runs.
 */
package com.torbevo.max.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.event.HotSearchHolder;

import org.greenrobot.eventbus.EventBus;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchResultActivity activity;

    EditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyword is stored on every editor action, not only on done, so later loads use the
        // latest text even if no search ran.
        activity.keyword = v.getText().toString();

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // Tag searches are not posted to the search history
            if (!activity.type.equals("tag")) {
                HotSearchEntity entity = new HotSearchEntity();
                entity.setKeyword(activity.keyword);
                entity.setType(activity.type);
                HotSearchHolder holder = new HotSearchHolder(entity);
                // The holder carries both keyword and type, so receivers can tell user searches
                // from feed searches.
                EventBus.getDefault().post(holder);
            }

            // A new search pages from its first page again.
            activity.page = 1;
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

            // Returning true consumes the done action; other actions return false and get their
            // default handling.
            return true;
        }
        return false;
    }
}
