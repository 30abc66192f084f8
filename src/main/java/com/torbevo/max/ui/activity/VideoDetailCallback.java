/*
 * Handles the video detail response. It clears the loading flag first. On success it loads the
 * cover into mCoverImage with Picasso, using a placeholder and fitting and center-cropping the
 * image, and hands the video to the adapter. An error response is shown as a toast. A transport
 * failure hides the loading indicator and shows the error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.model.VideoEntity;
import com.torbevo.max.model.response.VideoDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class  VideoDetailCallback implements Callback<VideoDetailResponse> {

    final VideoDetailActivity activity;

    VideoDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<VideoDetailResponse> response, Retrofit retrofit) {
        activity.loading = false;
        if (response.isSuccess()) {
            VideoDetailResponse responseData = response.body();
            if (responseData != null) {
                VideoEntity video = responseData.getVideo();
                Picasso.with(activity).load(video.getCoverUrl()).placeholder(R.drawable.placeholder_2_3).fit().centerCrop().into(activity.mCoverImage);
                activity.mAdapter.setVideo(video);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, retrofit).getError());
        }
        activity.mSwipeLoadingHelper.hide();
        // The error view is hidden even after an error response, so only a failed transport leaves
        // it showing.
        activity.hideErrorView();
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        activity.mSwipeLoadingHelper.hide();
        activity.showErrorView();
    }
}
