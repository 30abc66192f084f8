/*
 * Handles a zan list response that replaces the list. The refresh spinner stops whatever the
 * outcome. A successful response with a body replaces the adapter data with getUserZaned and sets
 * offset to the loaded row count, which the next page request uses. A failure shows a toast; an
 * unsuccessful response changes nothing else.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.ZanListResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

 class ZanListCallback  implements Callback<ZanListResponse> {

                final ZanListActivity activity;

                ZanListCallback(ZanListActivity activity) {
        this.activity = activity;
    }

                @Override
                public void onResponse(Response<ZanListResponse> response, Retrofit retrofit) {
                    activity.refreshLayout.setRefreshing(false);
                    if (response.isSuccess() && response.body() != null) {
                        ZanListResponse zanListResponse = response.body();
                        activity.zanAdapter.setData(zanListResponse.getUserZaned());
                        // More pages exist while the feed's zan count is greater than the rows
                        // held. For example, a count of 45 with 20 rows gives true, and 45 with 45
                        // gives false.
                        activity.zanAdapter.setHasMore(zanListResponse.getFeed().getZanCount() > activity.zanAdapter.getData().size());
                        activity.zanAdapter.notifyDataSetChanged();
                        activity.offset = activity.zanAdapter.getData().size();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    activity.refreshLayout.setRefreshing(false);
                    ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
                }
            }
