/*
 * Retrofit callback for sending a comment post. On success it passes the new post to the caller's
 * CommentSendCallback, posts a pinned PostInfo event on the default EventBus and shows a success
 * toast. An error response or a failure only toasts the parsed error. commentPending on the
 * manager is cleared on every outcome.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.R;
import com.torbevo.max.event.PostInfo;
import com.torbevo.max.model.response.AddPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class AddPostCallback implements Callback<AddPostResponse> {
    final PostActionManager manager;
    final PostActionManager.CommentSendCallback listener;
    final long postId;
    final int position;
    final Activity activity;

    AddPostCallback(PostActionManager manager, PostActionManager.CommentSendCallback listener, long postId, int position, Activity activity) {

        this.manager = manager;
        this.listener = listener;
        this.postId = postId;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<AddPostResponse> response, Retrofit reRetrofit) {
        manager.commentPending = false;
        if (response.isSuccess()) {
            AddPostResponse res = response.body();
            // A successful response with no body returns silently, with no listener call, no event
            // and no toast.
            if (res == null) {
                return;
            }
            listener.onCommentSent(res.getNew_post());
            // 更新数据
            PostInfo postInfo = new PostInfo();
            postInfo.setPostId(postId);
            // The event index is one past the given position; for example, a comment sent from
            // position 3 is announced with index 4.
            postInfo.setIndex(position + 1);
            postInfo.setPost(res.getNew_post());
            postInfo.setPinned(true);
            EventBus.getDefault().post(postInfo);
            ToastUtils.showCustomToast(activity, activity.getString(R.string.toast_success_post));
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, reRetrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        manager.commentPending = false;
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
