/*
 * Applies a fresh MineFragment reply: it sets the user, replaces the timeline, updates the
 * session's stored user, rebinds the profile, resets paging and writes the whole reply to the disk
 * cache as JSON. The order matters because the session update and bindUserInfo both read
 * fragment.user, which the first step sets. Thrown failures only clear the loading flag.
 */
package com.torbevo.max.ui.fragment;

import com.torbevo.max.model.response.MineFeedDetailResponse;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class MineFeedRefreshCallback implements Callback<MineFeedDetailResponse> {

    MineFeedRefreshCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response<MineFeedDetailResponse> response, Retrofit requestInfo) {
        // loading is cleared before the success check, so a rejected reply also ends the loading
        // state.
        fragment.loading = false;
        if (response.isSuccess()) {
            MineFeedDetailResponse feedResponse = response.body();
            if (feedResponse != null) {
                // fragment.user is assigned first because UserSessionManager and bindUserInfo
                // below both read it rather than the response.
                fragment.user = feedResponse.getUser();
                // 更新数据源
                fragment.adapter.setData(feedResponse.getUserTimeline());
                fragment.adapter.notifyDataSetChanged();

                // 更新下UserSessionManager中的user对象
                UserSessionManager.getInstance(fragment.context).updateUser(fragment.user);

                // 更新用户标签
                fragment.bindUserInfo(fragment.user);

                // 设置加载更多的参数
                fragment.adapter.setHasMore(feedResponse.isHasMore());
                // The whole response, user and cursor included, is then serialized with JsonUtils
                // and stored under cache_key_mine_fragment.
                fragment.cursor = feedResponse.getNextCursor();

                // 缓存一下
                DiskCacheManager.getInstance(fragment.context)
                        .putString("cache_key_mine_fragment",
                                JsonUtils.toJson(feedResponse));
            }
        } else {
            ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A thrown failure shows no toast and leaves the user, list and cache unchanged.
        fragment.loading = false;
    }

    final MineFragment fragment;

}
