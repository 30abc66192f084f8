/*
 * Receives the activity list for MessageFragment. A successful, non-empty list replaces the
 * adapter's activities, derives hasMore from the response total, redraws, and writes the first
 * activity's id, cast to int, to the fragment's preferences.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.ActivityEntity;
import com.torbevo.max.model.response.ActivityListResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MessageActivityCallback implements
        Callback<ActivityListResponse> {

    final MessageFragment fragment;

    MessageActivityCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onResponse(
            Response<ActivityListResponse> response,
            Retrofit requestInfo) {
        if (response.isSuccess()) {
            ActivityListResponse listResponse = response.body();
            if (listResponse != null) {
                List<ActivityEntity> activities = listResponse.getActivities();
                // A null or empty list leaves the adapter and the stored id unchanged.
                if (activities != null && activities.size() != 0) {
                    fragment.adapter.setActivities(activities);
                    // The total is compared with the list just set: a total of 45 with 20
                    // activities gives true, and a total of 20 gives false.
                    boolean hasMore = listResponse.getTotal() >
                            fragment.adapter.getActivities().size();
                    fragment.adapter.setHasMore(hasMore);
                    fragment.adapter.notifyDataSetChanged();
                    // Remembers the newest activity id
                    fragment.preferences
                            .putInt("sp_key_last_activity_id",
                                    (int) activities.get(0).getActId());
                }
            }
        }
    }

    /**
     * Failures are ignored, so the current list stays as it was.
     */
    @Override
    public void onFailure(Throwable t) {
    }
}
