/*
 * Retrofit callback for a feed collection detail request. It writes the loading state, title and
 * adapter data back onto FeedCollectionActivity. A successful reply fills the adapter and
 * refreshes it. An HTTP error only toasts, while a transport failure shows the network error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.FeedCollectionEntity;
import com.torbevo.max.model.response.FeedCollectionDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class FeedCollectionDetailCallback
        implements Callback<FeedCollectionDetailResponse>
{
    final FeedCollectionActivity activity;

    FeedCollectionDetailCallback(FeedCollectionActivity feedCollectionActivity)
    {
        activity = feedCollectionActivity;
    }

    public void onResponse(Response<FeedCollectionDetailResponse> response, Retrofit requestInfo)
    {
        // isLoading is cleared before anything else, in both callbacks, so a later loadFeed is not
        // blocked.
        activity.isLoading = false;
        if(response.isSuccess())
        {
            FeedCollectionDetailResponse detailResponse = response.body();
            // A successful reply with an empty body changes nothing but still hides the loading
            // and error views below.
            if(detailResponse != null)
            {
                FeedCollectionEntity collection = detailResponse.getFeedCollection();
                activity.setTitleText(collection.getTitle());
                activity.collectionAdapter.setCollection(collection);
                activity.collectionAdapter.notifyDataSetChanged();
            }
        } else
        {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
        // This runs after success and HTTP error alike, so a server-side error toasts but never
        // leaves the network error view up.
        activity.loadingView.hide();
        activity.hideNetworkError();
    }

    public void onFailure(Throwable throwable)
    {
        // Only a transport failure shows the network error view.
        activity.isLoading = false;
        activity.loadingView.hide();
        activity.showNetworkError();
    }
}
