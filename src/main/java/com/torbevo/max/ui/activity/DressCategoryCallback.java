/*
 * Receives the dress category list for the category picker. A successful response is cached as
 * JSON, shown through showCategories and stamped with the current time. A network failure falls
 * back to the activity's loadCategories.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.DressCategoryResponse;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.utils.JsonUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class DressCategoryCallback implements Callback<DressCategoryResponse>{

	final SelectCategoryActivity activity;

	DressCategoryCallback(SelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<DressCategoryResponse> response, Retrofit requestInfo) {
		// Only when response.isSuccess() holds is the body cached as JSON and shown, and then the time is
		// stamped.
		if (response.isSuccess()) {
			AppPreferences.saveDressCategory(JsonUtils.toJson(response.body()));
			DressCategoryResponse dressCategoryResponse = response.body();
			activity.showCategories(dressCategoryResponse);
			AppPreferences.saveDressCategoryUpdateTime(System.currentTimeMillis());
		}
	}

	/**
	 * Only a thrown failure calls loadCategories; an unsuccessful HTTP response does nothing, so
	 * the picker is left as it was.
	 */
	@Override public void onFailure(Throwable t) {
		activity.loadCategories();
	}
}
