/*
 * Handles a pull-to-refresh of the first message page. The spinner stops on every outcome, a
 * successful body replaces the adapter's list and recomputes hasMore, and errors show a toast.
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

class SysMessageRefreshCallback implements Callback<SystemMsgResponse>{
	final SysMessageListActivity activity;

	SysMessageRefreshCallback(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<SystemMsgResponse> response, Retrofit requestInfo) {
		// Stopped first so neither an error response nor a failure leaves the spinner running.
		activity.swipeRefresh.setRefreshing(false);

		if (response.isSuccess()){
			final SystemMsgResponse sysMessageResponse = response.body();
			if (sysMessageResponse != null){
				final List<SysMessageEntity> sysMessages = sysMessageResponse.getSysMessages();
				// Replacing the list drops pages loaded earlier, so paging starts again from this
				// page.
				activity.adapter.setSysMessages(sysMessages);
				boolean hasMoreData = sysMessageResponse.getTotal() > activity.adapter.getSysMessages().size();
				activity.adapter.setHasMore(hasMoreData);
				// The adapter is already attached, so it is only notified here.
				activity.adapter.notifyDataSetChanged();
				// As on the first load, the id is parsed as an int, so a non-numeric id throws
				// NumberFormatException.
				if (sysMessages != null && sysMessages.size() > 0)
					activity.prefs.putInt("sp_key_last_sys_message_id", Integer.parseInt(sysMessages.get(0).getSmgId()));
			}
		}else {
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	@Override public void onFailure(Throwable t) {
		activity.swipeRefresh.setRefreshing(false);
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
	}
}
