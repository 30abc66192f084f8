/*
 * Starts a search from a suggestion row. which values 0, 1 and 2 select user, tag and feed, and
 * other values keep the type null. Only user and feed searches are recorded in history.
 * SearchResultActivity then opens with the keyword and type, even when the type is null.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.SearchTypeAdapter;
import com.torbevo.max.model.HotSearchEntity;

class SearchSuggestionListener implements SearchTypeAdapter.OnSearchTypeClickListener {
    final SearchActivity activity;

    SearchSuggestionListener(SearchActivity activity) {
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
