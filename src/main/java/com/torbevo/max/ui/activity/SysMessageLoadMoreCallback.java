/*
 * Handles a further page of system messages by appending it to the adapter's list. loading is
 * cleared on every outcome so the next load-more can start. Unlike the first-page callbacks, it
 * does not touch the stored last message id.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.SysMessageEntity;
import com.torbevo.max.model.response.SystemMsgResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class SysMessageLoadMoreCallback implements Callback<SystemMsgResponse>{
	final SysMessageListActivity activity;

	SysMessageLoadMoreCallback(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<SystemMsgResponse> response, Retrofit requestInfo) {
		// Cleared before anything else, so an error or empty body still unblocks later loads.
		activity.loading = false;
		if (response.isSuccess()){
			final SystemMsgResponse sysMessageResponse = response.body();
			if (sysMessageResponse != null){
				final List<SysMessageEntity> sysMessages = sysMessageResponse.getSysMessages();
				if (sysMessages != null) {
					// Messages are added in place to the list returned by getSysMessages(), so the
					// adapter sees them without a new list.
					activity.adapter.getSysMessages().addAll(sysMessages);
				}
				// With total 45, 20 loaded and 20 appended, 45 > 40 keeps hasMore true; after the
				// last 5, 45 > 45 is false and loading stops.
				boolean hasMoreData = sysMessageResponse.getTotal() > activity.adapter.getSysMessages().size();
				activity.adapter.setHasMore(hasMoreData);
				// A full refresh is used rather than an insert range.
				activity.adapter.notifyDataSetChanged();
			}
		}else {
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	@Override public void onFailure(Throwable t) {
		activity.loading = false;
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
	}
}
