package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.DressCategoryResponse;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.utils.JsonUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class StartDressCategoryCallback implements Callback<DressCategoryResponse>{
	final StartActivity activity;

	StartDressCategoryCallback(StartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only caches the category JSON when response.isSuccess() holds. A failure leaves any earlier cache as
	 * is.
	 */
	@Override public void onResponse(Response<DressCategoryResponse> response, Retrofit requestInfo) {
		if (response.isSuccess()) {
			AppPreferences.saveDressCategory(JsonUtils.toJson(response.body()));
		}
	}

	@Override public void onFailure(Throwable t) {

	}
}
