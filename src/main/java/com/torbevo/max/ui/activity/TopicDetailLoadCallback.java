/*
 * Applies the topic detail response to TopicDetailActivity. The adapter gets the topic, its first
 * posts and the has-more state, and the permission value is stored in page. The menu is shown to
 * the topic's author or when the permission is 1. An HTTP error shows a parsed toast, and a
 * network failure shows the error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.TopicDetailResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class TopicDetailLoadCallback implements Callback<TopicDetailResponse> {

    final TopicDetailActivity activity ;

    TopicDetailLoadCallback(TopicDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<TopicDetailResponse> response, Retrofit requestInfo) {
        // loading is cleared and the loading and error views are hidden before response.isSuccess() is
        // checked, so every outcome leaves them reset.
        activity.loading = false;
        activity.loadingView.hide();
        activity.hideErrorView();
        if (response.isSuccess()) {
            TopicDetailResponse topicDetailResponse = response.body();
            activity.adapter.setTopic(topicDetailResponse.getTopic());
            activity.adapter.setPosts(topicDetailResponse.getPosts());
            // More posts remain while fewer are held than the total. For example, 20 of 35 sets it
            // true and 35 of 35 sets it false.
            activity.adapter.setHasMore(activity.adapter.getPostCount() < topicDetailResponse.getTotal());
            activity.adapter.notifyDataChanged();
            // The permission value is kept in page. A value of 1 also lets TopicPostActionListener
            // offer deletion of other users' posts.
            activity.page = topicDetailResponse.getPermission();
            UserSessionManager sessionManager = UserSessionManager.getInstance(activity);
            if (sessionManager.isCurrentUser(topicDetailResponse.getTopic().getUserId()) || activity.page == 1) {
                activity.showMenu();
            }
            activity.updateZanCount();
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loading = false;
        activity.loadingView.hide();
        activity.showErrorView();
    }
}
