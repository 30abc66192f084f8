/*
 * Handles the reply to an activity-detail request for InternalWebPageActivity. A missing activity
 * closes the screen. A found one fills in the title and URL and starts the web load. Any failed
 * request shows the error view.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.ActivityEntity;
import com.torbevo.max.model.response.ActivityDetailResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ActivityDetailCallback implements Callback<ActivityDetailResponse>{
    final InternalWebPageActivity activity;
    ActivityDetailCallback(InternalWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ActivityDetailResponse> apiResponse, Retrofit requestInfo) {
        if (apiResponse.isSuccess()) {
            // A successful reply whose body holds no activity entity leaves nothing to show, so
            // the screen is finished instead of loading a page with no URL.
            ActivityEntity activityEntity = apiResponse.body().getActivity();
            if (activityEntity == null) {
                activity.finish();
            } else {
                // pageTitle and url are both set before loadWebPage is called.
                activity.pageTitle = activityEntity.getTitle();
                activity.url = activityEntity.getUrl();
                activity.toolbar.setTitle(activity.pageTitle);
                activity.loadWebPage();
            }
        } else {
            // When isSuccess() is false, this shows the same error view as a thrown failure.
            activity.showErrorView();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.showErrorView();
    }
}
