package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.DressCategoryResponse;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.utils.JsonUtils;

class StartCategoryCallback implements b.e<DressCategoryResponse>{
	final StartActivity activity;

	StartCategoryCallback(StartActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only caches the category JSON when response.e() holds. A failure leaves any earlier cache as
	 * is.
	 */
	@Override public void a(b.y<DressCategoryResponse> response, b.z requestInfo) {
		if (response.e()) {
			AppPreferences.saveDressCategory(JsonUtils.toJson(response.f()));
		}
	}

	@Override public void a(Throwable t) {

	}
}
