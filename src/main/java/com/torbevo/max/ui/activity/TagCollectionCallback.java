/*
 * Fills AddTagActivity's tag adapter from the tag collection response.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TagCollectionResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TagCollectionCallback implements Callback<TagCollectionResponse> {
    final AddTagActivity activity;

    TagCollectionCallback(AddTagActivity activity) {
        this.activity = activity;
    }

    /**
     * Success replaces the whole tag list; failures and non-isSuccess responses leave the adapter as it
     * was.
     */
    @Override
    public void onResponse(Response<TagCollectionResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            TagCollectionResponse tagResponse = response.body();
            // setTags replaces the list, and notifyDataSetChanged follows because old and new rows
            // are not compared.
            activity.tagAdapter.setTags(tagResponse.getTags());
            activity.tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
