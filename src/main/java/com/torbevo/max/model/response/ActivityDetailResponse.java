/*
 * Wraps a single activity entity for a detail reply; the field stays null until the setter runs.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.ActivityEntity;

public class ActivityDetailResponse {
	private ActivityEntity activity;

	public ActivityEntity getActivity() {
		return activity;
	}

	public void setActivity(ActivityEntity activity) {
		this.activity = activity;
	}

}
