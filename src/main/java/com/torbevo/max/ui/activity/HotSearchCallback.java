/*
 * Fills SearchActivity's hot-search tags from the server: a successful response hands its hot
 * search items to showHotTags.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.model.response.HotSearchResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class HotSearchCallback implements Callback<HotSearchResponse> {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Failed and unsuccessful responses leave the hot tags unchanged, and no error is shown.
     */
    @Override
    public void onResponse(Response<HotSearchResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            // The list goes to showHotTags exactly as the response body returns it, with no
            // filtering here.
            List<HotSearchEntity> entities = response.body().getHotSearchItems();
            activity.showHotTags(entities);
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
