/*
 * Handles delete and open clicks on SearchActivity's search history list, reading the records
 * straight from the history adapter.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.adapter.HotSearchAdapter;
import com.torbevo.max.model.HotSearchEntity;

class HotSearchItemListener implements HotSearchAdapter.HotSearchListener {
    final SearchActivity activity;

    HotSearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(int position) {
        // Adapter positions are one ahead of list indexes: position 3 removes
        // getHotSearches().get(2).
        activity.historyAdapter.getHotSearches().remove(position - 1);
        activity.historyAdapter.notifyItemRemoved(position);

        if (activity.historyAdapter.getHotSearches().size() == 0) {
            // Once the last record is gone, the first two adapter rows are also reported removed.
            activity.historyAdapter.notifyItemRangeRemoved(0, 2);
        }
    }

    @Override
    public void onItemClick(int position) {
        HotSearchEntity entity = activity.historyAdapter.getHotSearches().get(position - 1);


        if (entity.getType().equals("tag")) {
            TagDetailActivity.openTagDetail(activity, entity.getKeyword());
        } else {
            SearchResultActivity.start(activity, entity.getKeyword(), entity.getType());
        }
    }
}
