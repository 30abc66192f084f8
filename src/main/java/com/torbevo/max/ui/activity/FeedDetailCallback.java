/*
 * Retrofit callback for the feed detail request on FeedDetailActivity. On a successful reply it
 * fills the activity's adapter with the feed, the users who liked it, the posts and the
 * recommended hot feeds, then redraws and scrolls to the comments. Every reply and every failure
 * first clears the isLoading flag and dismisses the loading view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.ErrorResponse;
import com.torbevo.max.model.response.FeedDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 获取动态详情的回调
 */
class FeedDetailCallback implements Callback<FeedDetailResponse> {

    final FeedDetailActivity activity;

    FeedDetailCallback(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FeedDetailResponse> response, Retrofit info) {
        activity.isLoading = false;
        activity.loadingView.dismiss();
        // Any reply means the server was reached, so an earlier network error view is hidden
        // before the body is looked at.
        activity.hideNetworkError();
        if (response.isSuccess()) {
            FeedDetailResponse feedDetailResponse = response.body();
            TimelineEntity feed = feedDetailResponse.getFeed();
            List<UserEntity> userZaned = feedDetailResponse.getUserZaned();
            List<PostEntity> posts = feedDetailResponse.getPosts();
            activity.feedAdapter.setFeed(feed);
            activity.feedAdapter.setZanedUsers(userZaned);
            activity.feedAdapter.setPosts(posts);
            activity.feedAdapter.setRecommendHotFeeds(feedDetailResponse.getRecommendHotFeeds());
            // More comments exist while fewer are held than the feed's reply count, e.g. 20 loaded
            // of 35 replies gives true; equal counts give false.
            activity.feedAdapter.setHasMoreComments(activity.feedAdapter.getCommentCount() < feed.getReplyCount());
            // refresh runs once, after every setter, so the list is rebuilt from the complete
            // data.
            activity.feedAdapter.refresh();
            activity.scrollToComments();
        } else {
            ErrorResponse errorResponse = ApiErrorHandler.parseError(response, info);
            // Error code 1001 switches the page to its no-data state; any other error is only
            // shown as a toast.
            if (errorResponse.getCode() == 1001) {
                activity.showNoData();
            } else {
                ToastUtils.showToast(errorResponse.getError());
            }
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        activity.isLoading = false;
        activity.loadingView.dismiss();
        // A transport failure shows the network error view instead of a toast.
        activity.showNetworkError();
    }
}
