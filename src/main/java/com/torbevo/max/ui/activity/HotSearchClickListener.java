/*
 * Opens the target of a tapped hot-search entry after recording an analytics event. The entity's
 * type picks the route. Users open their page. Tags are added to history and open tag detail.
 * Article and feed keywords open SearchResultActivity. Any other type only records the event.
 */
package com.torbevo.max.ui.activity;

import android.view.View;

import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.utils.AnalyticsHelper;

class HotSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final HotSearchEntity entity;

    HotSearchClickListener(SearchActivity activity, HotSearchEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(activity, "event_id_hot_search_click");

        switch (entity.getType()) {
            case "user":
                // The user id comes from the entity's ext data, not from its keyword.
                UserPageActivity.start(activity, Long.valueOf(entity.getExt().getUserId()));
                break;
            case "tag":
                activity.addHistoryRecord(entity);
                TagDetailActivity.openTagDetail(activity, entity.getKeyword().trim());
                break;
            case "article":
                SearchResultActivity.start(activity, entity.getKeyword().trim(), entity.getType());
                break;
            case "feed":
                SearchResultActivity.start(activity, entity.getKeyword().trim(), entity.getType());
                break;
        }
    }
}
