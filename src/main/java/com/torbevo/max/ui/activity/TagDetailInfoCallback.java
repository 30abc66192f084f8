/*
 * Fills the tag detail screen from the tag detail response. The header, popularity text and
 * optional description come from the tag, and the feed list and load-more state come from the
 * response itself. A failed request shows the error view. A null body changes nothing, and a null
 * tag skips only the header part.
 */
package com.torbevo.max.ui.activity;

import android.text.TextUtils;

import com.torbevo.max.R;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.TagDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TagDetailInfoCallback implements Callback<TagDetailResponse> {

    final TagDetailActivity activity ;

    TagDetailInfoCallback(TagDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<TagDetailResponse> response, Retrofit requestInfo) {
        // The loading view is hidden on every outcome. The error view is cleared only when
        // response.isSuccess() is true.
        activity.loadingView.hide();
        if (response.isSuccess()) {
            if (activity.errorShown) {
                activity.hideErrorView();
            }
            TagDetailResponse tagResponse = response.body();
            if (tagResponse != null) {
                TagEntity tag = tagResponse.getTag();
                if (tag != null) {
                    String popText = activity.getString(R.string.label_prefix_popularity,
                            tag.getPopular());
                    activity.popularityText.setText(popText);
                    activity.bindHeader(tag);

                    String description = tag.getDescription();
                    // An empty or null description hides the description row instead of showing a
                    // blank one.
                    activity.adapter.setDescriptionVisible(!TextUtils.isEmpty(description));
                    activity.adapter.setDescription(description);
                }
                activity.adapter.setItems(tagResponse.getFeeds());
                // Loading stays on while the server total is larger than the number of items held.
                // For example, a total of 40 with 20 loaded keeps it on, while 20 of 20 turns it
                // off.
                activity.adapter.setLoading(tagResponse.getTotal() > activity.adapter.getDataSize());
                activity.adapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.showErrorView();
        activity.loadingView.hide();
    }
}
