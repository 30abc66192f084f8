/*
 * Appends a further page of tag detail feeds to the adapter and notifies only the new range.
 * loadingMore is cleared after a response or a failure, letting the next page load.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TagDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TagDetailLoadCallback implements Callback<TagDetailResponse> {

    final TagDetailActivity activity ;

    TagDetailLoadCallback(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<TagDetailResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            TagDetailResponse tagDetailResponse = response.body();
            if (tagDetailResponse != null) {
                // Read before appending: with 10 items and 5 new feeds, notifyItemsAppended gets
                // start 10 and count 5.
                int positionStart = activity.adapter.getItemCount();
                activity.adapter.appendItems(tagDetailResponse.getFeeds());
                // getFeeds() must be non-null here, as its size is read without a check.
                activity.adapter.notifyItemsAppended(positionStart, tagDetailResponse.getFeeds().size());
            }
        }
        // loadingMore is cleared on every path, even when response.isSuccess() is false, so a later
        // load-more is not blocked.
        activity.loadingMore = false;
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loadingMore = false;
    }
}
