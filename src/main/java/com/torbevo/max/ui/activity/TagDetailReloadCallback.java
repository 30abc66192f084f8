package com.torbevo.max.ui.activity;

import android.text.TextUtils;

import com.torbevo.max.R;
import com.torbevo.max.model.TagEntity;
import com.torbevo.max.model.response.TagDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TagDetailReloadCallback implements Callback<TagDetailResponse>{

	final TagDetailActivity activity;

	TagDetailReloadCallback(TagDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<TagDetailResponse> response, Retrofit requestInfo) {
		// The loading view is hidden for every outcome.
		activity.loadingView.hide();
		if (response.isSuccess()){
			TagDetailResponse tagDetailResponse = response.body();
			if (tagDetailResponse != null){
				TagEntity tag = tagDetailResponse.getTag();

				// A null tag leaves the header as it was, but the feeds are still set.
				if (tag != null){
					activity.popularityText.setText(activity.getString(R.string.label_prefix_popularity, tag.getPopular()));
					activity.bindHeader(tag);
					String description = tag.getDescription();
					// The description header row shows only for a non-empty description.
					activity.adapter.setHeaderVisible(!TextUtils.isEmpty(description));
					activity.adapter.setDescription(description);
				}

				activity.adapter.setFeeds(tagDetailResponse.getFeeds());
				// For example, a total of 30 with 20 feeds gives true.
				activity.adapter.setHasMore(tagDetailResponse.getTotal() > activity.adapter.getFeedCount());
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override public void onFailure(Throwable t) {
		activity.loadingView.hide();
	}
}
