package com.torbevo.max.ui.activity;

import com.torbevo.max.callback.IdSelectListener;

/**
 * 用户状态变化时刷新可见的列表项
 */
class FollowListScrollListener implements IdSelectListener {

    final FollowListActivity activity;

    FollowListScrollListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdSelect(long id) {
        int position = activity.adapter.findUserIndexById(id);
        // Only positions between the layout manager's findFirstVisibleItemPosition() and findLastVisibleItemPosition() are redrawn; other rows are
        // skipped.
        if (position >= activity.layoutManager.findFirstVisibleItemPosition() && position <= activity.layoutManager.findLastVisibleItemPosition()) {
            activity.adapter.notifyUserChanged(position);
        }
    }
}
