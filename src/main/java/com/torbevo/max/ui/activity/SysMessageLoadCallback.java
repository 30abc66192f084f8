/*
 * Handles the first page of system messages. Any response hides the error view, and a successful
 * body replaces the adapter's list, sets hasMore and attaches the adapter. A thrown failure shows
 * the error view instead of a toast.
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

class SysMessageLoadCallback implements Callback<SystemMsgResponse>{

	final SysMessageListActivity activity;

	SysMessageLoadCallback(SysMessageListActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<SystemMsgResponse> response, Retrofit requestInfo) {
		// The error view is hidden even for an unsuccessful response, which then only shows a
		// toast.
		activity.hideErrorView();
		if (response.isSuccess()){
			final SystemMsgResponse sysMessageResponse = response.body();
			if (sysMessageResponse != null){
				final List<SysMessageEntity> sysMessages = sysMessageResponse.getSysMessages();
				activity.adapter.setSysMessages(sysMessages);
				// With total 45 and 20 messages loaded, 45 > 20 sets hasMore true; with total 20
				// it is false.
				boolean hasMoreData = sysMessageResponse.getTotal() > activity.adapter.getSysMessages().size();
				activity.adapter.setHasMore(hasMoreData);
				// Attaching the adapter here makes the list appear once the first page is ready.
				activity.recyclerView.setAdapter(activity.adapter);
				// The first message's id is stored under the last-message key, as the int that the
				// notice counts read back. An empty page keeps the old value.
				if (sysMessages != null && sysMessages.size() > 0)
					activity.prefs.putInt("sp_key_last_sys_message_id", Integer.parseInt(sysMessages.get(0).getSmgId()));
			}
		}else {
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	/**
	 * A network failure shows the error view, whose retry calls loadFirstPage.
	 */
	@Override public void onFailure(Throwable t) {
		activity.showErrorView();
	}
}
