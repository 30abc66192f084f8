/*
 * Retrofit callback for a page of comments. It appends the posts to the feed adapter and
 * recomputes whether more remain. Errors and failures toast and leave the list as it was.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ListPostResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class FeedDetailPostsCallback
  implements Callback<ListPostResponse>
{
  final FeedDetailActivity activity;

  FeedDetailPostsCallback(FeedDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onResponse(Response<ListPostResponse> response, Retrofit requestInfo)
  {
    // Cleared on both paths so the next load-more can start.
    this.activity.isLoading = false;
    if (response.isSuccess()) {
      ListPostResponse postResponse = response.body();
      this.activity.feedAdapter.addPosts(postResponse.getPost());
      // Computed after appending. For example, 20 posts loaded of 35 replies keeps hasMore true,
      // and 35 of 35 turns it off.
      this.activity.feedAdapter.setHasMore(this.activity.feedAdapter.getPostCount() < postResponse.getThread().getReplyCount());
      this.activity.feedAdapter.notifyDataSetChanged();
      return;
    }
    ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
  }

  public void onFailure(Throwable throwable)
  {
    this.activity.isLoading = false;
    ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
  }
}
