package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TagDetailResponse;

/**
 * Appends a further page of feeds to the tag detail adapter.
 */
class TagDetailLoadCallback implements b.e<TagDetailResponse> {

    final TagDetailActivity activity ;

    TagDetailLoadCallback(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void a(b.y<TagDetailResponse> response, b.z requestInfo) {
        if (response.e()) {
            TagDetailResponse tagDetailResponse = response.f();
            if (tagDetailResponse != null) {
                // The item count is read before appending, so the notification starts at the first
                // new row.
                int positionStart = activity.adapter.getItemCount();
                activity.adapter.appendItems(tagDetailResponse.getFeeds());
                activity.adapter.notifyItemsAppended(positionStart, tagDetailResponse.getFeeds().size());
            }
        }
        // loadingMore is cleared on every path, even when response.e() is false, so a later
        // load-more is not blocked.
        activity.loadingMore = false;
    }

    @Override
    public void a(Throwable t) {
        activity.loadingMore = false;
    }
}
