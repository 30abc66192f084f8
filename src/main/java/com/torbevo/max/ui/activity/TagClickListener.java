/*
 * Opens the tag at the clicked result position. It first posts the tag name on the default
 * EventBus as a tag-type HotSearchHolder, then opens TagDetailActivity. Tag clicks are posted even
 * though the editor's done action skips tag searches.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.SearchResultAdapter;
import com.torbevo.max.event.HotSearchHolder;
import com.torbevo.max.model.HotSearchEntity;

import org.greenrobot.eventbus.EventBus;

class TagClickListener implements SearchResultAdapter.OnResultItemClickListener {
    final SearchResultActivity activity;

    TagClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        HotSearchEntity entity = new HotSearchEntity();
        entity.setKeyword(activity.tags.get(pos).getName());
        entity.setType("tag");

        HotSearchHolder holder = new HotSearchHolder(entity);
        EventBus.getDefault().post(holder);
        TagDetailActivity.openTagDetail(activity.context, activity.tags.get(pos).getName());
    }
}
