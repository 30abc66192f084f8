/*
 * Turns a search-type row click into a search: which values 0, 1 and 2 become user, tag and feed,
 * and any other value leaves the type null. Searches with a non-null type other than tag are added
 * to history. Every click opens SearchResultActivity with the keyword and type.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.SearchTypeAdapter;
import com.torbevo.max.model.HotSearchEntity;

class SearchHistoryListener implements SearchTypeAdapter.OnSearchTypeClickListener {
    final SearchActivity activity;

    SearchHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeClick(String keyword, int which) {
        String type = null;

        switch (which) {
            case 0:
                type = "user";
                break;
            case 1:
                type = "tag";
                break;
            case 2:
                type = "feed";
                break;
        }

        HotSearchEntity entity = new HotSearchEntity();
        entity.setType(type);
        entity.setKeyword(keyword);

        if (type != null && !type.equals("tag")) {
            activity.addHistoryRecord(entity);
        }


        SearchResultActivity.start(activity, keyword, type);
    }
}
