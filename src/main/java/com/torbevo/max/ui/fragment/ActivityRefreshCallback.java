/*
 * Replaces MessageFragment's activity list with the page in the reply and stores the id of that
 * page's first activity in the fragment's preferences. The pull-to-refresh spinner is stopped on
 * every reply and on every thrown failure. Rejected replies and thrown failures change nothing
 * else and show no message.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.ActivityEntity;
import com.torbevo.max.model.response.ActivityListResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ActivityRefreshCallback implements Callback<ActivityListResponse> {

    ActivityRefreshCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ActivityListResponse> response, Retrofit requestInfo) {
        // The spinner is stopped first so it ends even when the reply is rejected, has no body or
        // has an empty list.
        fragment.refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            ActivityListResponse activityResponse = response.body();
            if (activityResponse != null) {
                // 更新数据源
                List<ActivityEntity> newActList = activityResponse.getActivities();
                // An empty page keeps the list already shown and skips the stored-id write.
                if (newActList == null || newActList.size() == 0) {
                    return;
                }

                // After setData the hasMore check counts only this page. The first element's id is
                // later narrowed to int and written under sp_key_last_activity_id.
                fragment.adapter.setData(newActList);
                // 总数大于已有条目数时还有更多
                boolean hasNext = activityResponse.getTotal() >
                        fragment.adapter.getData().size();
                // With a total of 30 after 20 items are set, 30 > 20 marks more pages; a total of
                // 20 does not.
                fragment.adapter.setHasMore(hasNext);
                fragment.adapter.notifyDataSetChanged();

                // 记录最新活动ID
                fragment.preferences.putInt("sp_key_last_activity_id",
                        (int) newActList.get(0).getActId());
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the spinner is reset; no toast is shown here.
        fragment.refreshLayout.setRefreshing(false);
    }

    final MessageFragment fragment;

}
