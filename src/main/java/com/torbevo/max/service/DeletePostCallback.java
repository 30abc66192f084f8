/*
 * Retrofit callback for deleting a post. On success with a body it calls the caller's
 * DeleteCallback and posts an unpinned PostInfo event on the default EventBus. The event carries
 * the post id, the deleted post and an index one below the given position. Errors and failures
 * only toast the message. Unlike the comment and favorite callbacks, it touches no pending flag on
 * the manager.
 */
package com.torbevo.max.service;

import com.torbevo.max.event.PostInfo;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.response.DelPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class DeletePostCallback implements Callback<DelPostResponse> {
    final PostActionManager manager;
    final PostActionManager.DeleteCallback listener;
    final long postId;
    final int position;
    final PostEntity post;

    DeletePostCallback(PostActionManager manager, PostActionManager.DeleteCallback listener, long postId, int position, PostEntity post) {

        this.manager = manager;
        this.listener = listener;
        this.postId = postId;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onResponse(Response<DelPostResponse> response, Retrofit reRetrofit) {
        if (response.isSuccess()) {
            DelPostResponse res = response.body();
            // An empty successful body stops here without notifying the listener or posting an
            // event.
            if (res == null) {
                return;
            }
            listener.onPostDeleted();
            // 更新数据
            PostInfo postInfo = new PostInfo();
            postInfo.setPostId(postId);
            // For example, a post at position 5 is announced with index 4, the opposite offset to
            // the +1 used by AddPostCallback.
            postInfo.setIndex(position - 1);
            postInfo.setPost(post);
            postInfo.setPinned(false);
            EventBus.getDefault().post(postInfo);
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, reRetrofit).getError());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
    }
}
