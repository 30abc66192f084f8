/*
 * Handles one page-fetch reply by changing the adapter owned by the MessageFragment passed in. The
 * adapter's data list and hasMore flag are therefore state shared with the fragment and with
 * whatever else uses that adapter.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.ActivityEntity;
import com.torbevo.max.model.response.ActivityListResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Appends the next page of activities to MessageFragment's adapter. Replies that fail the isSuccess()
 * check and thrown failures are both shown as a toast.
 */
class ActivityLoadMoreCallback implements Callback<ActivityListResponse> {

    ActivityLoadMoreCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<ActivityListResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ActivityListResponse activityResponse = response.body();
            if (activityResponse != null) {
                // 更新数据源
                List<ActivityEntity> moreList = activityResponse.getActivities();
                // An empty or missing page returns early, leaving both the data list and the
                // hasMore flag as they were.
                if (moreList == null || moreList.size() == 0) {
                    return;
                }

                // 添加数据源
                boolean hasNext = activityResponse.getTotal() >
                        fragment.adapter.getData().size() + moreList.size();
                // hasMore is decided before the append by adding the page size to the current
                // count. With a total of 50, 20 items held and 20 arriving, 50 > 40 gives true; a
                // later page of 10 gives 50 > 50, which is false.
                fragment.adapter.setHasMore(hasNext);

                // Inserting at index size() puts the page after every item already held.
                fragment.adapter.getData().addAll(fragment.adapter.getData().size(), moreList);

                // 更新ITEM
                fragment.adapter.notifyItemRangeInserted(fragment.adapter.getData().size() - moreList.size() + 1, moreList.size());
            }
        } else {
            // The error text is built by ApiErrorHandler from both the response and the Retrofit
            // instance.
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(throwable).getError());
    }

    /**
     * Fragment whose adapter this callback reads and changes.
     */
    final MessageFragment fragment;

}
