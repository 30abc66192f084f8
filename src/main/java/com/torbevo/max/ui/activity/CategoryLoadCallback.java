package com.torbevo.max.ui.activity;

import com.torbevo.max.model.response.DressCategoryResponse;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.utils.JsonUtils;

class CategoryLoadCallback implements b.e<DressCategoryResponse>{

	final SelectCategoryActivity activity;

	CategoryLoadCallback(SelectCategoryActivity activity) {
		this.activity = activity;
	}

	@Override public void a(b.y<DressCategoryResponse> response, b.z requestInfo) {
		// Only when response.e() holds is the body cached as JSON and shown, and then the time is
		// stamped.
		if (response.e()) {
			AppPreferences.saveDressCategory(JsonUtils.toJson(response.f()));
			DressCategoryResponse dressCategoryResponse = response.f();
			activity.showCategories(dressCategoryResponse);
			AppPreferences.saveDressCategoryUpdateTime(System.currentTimeMillis());
		}
	}

	/**
	 * Any failure calls loadCategories again, with no attempt limit here.
	 */
	@Override public void a(Throwable t) {
		activity.loadCategories();
	}
}
