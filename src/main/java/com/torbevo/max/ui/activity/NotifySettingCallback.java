/*
 * Handles the reply to a notification-setting update. A successful reply with result 1 stores the
 * setting locally; an error response or failure shows a toast.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.SettingRelativeResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class NotifySettingCallback implements Callback<SettingRelativeResponse>{
	final SettingActivity activity;
	/**
	 * Holds the requested value, 1 to accept notifications and anything else to refuse.
	 */
	final int enable;

	NotifySettingCallback(SettingActivity activity, int enable) {
		this.activity = activity;
		this.enable = enable;
	}

	@Override public void onResponse(Response<SettingRelativeResponse> response, Retrofit requestInfo) {
		if (response.isSuccess()){
			// The preference is written only when the server confirms with result 1; any other
			// result changes nothing and shows nothing. Stored value is enable == 1, so 1 gives
			// true and 0 gives false.
			if (response.body().getResult() == 1){
				PreferenceHelper.getInstance(activity.context).putBoolean("sp_key_tag_accept_notification", enable == 1);
			}
		}else{
			// Error text comes from ApiErrorHandler parsing the response.
			ToastUtils.showToast(ApiErrorHandler.parseError(response, requestInfo).getError());
		}
	}

	@Override public void onFailure(Throwable t) {
		ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
	}
}
