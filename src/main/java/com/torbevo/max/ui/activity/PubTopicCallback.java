/*
 * Handles the response to a topic publishing request. On success it posts a TopicEvent carrying
 * the new topic through EventBus, shows a success toast and closes PubTopicActivity; on an error
 * response or a network failure it shows the parsed error message and the screen stays open.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.event.TopicEvent;
import com.torbevo.max.model.response.PubTopicResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PubTopicCallback implements Callback<PubTopicResponse> {

	final PubTopicActivity activity;

	PubTopicCallback(PubTopicActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(Response<PubTopicResponse> response, Retrofit requestInfo) {
		// The loading dialog is closed before the result is examined, so it goes away on both
		// success and error responses.
		activity.dismissLoadingDialog();
		if (response.isSuccess()) {
			PubTopicResponse data = response.body();
			TopicEvent event = new TopicEvent();
			event.setTopic(data.getTopic());
			EventBus.getDefault().post(event);
			ToastUtils.showShortToast(R.string.toast_success_publish);
			activity.finish();
		} else {
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	@Override
	public void onFailure(Throwable error) {
		activity.dismissLoadingDialog();
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(error).getError());
	}
}
