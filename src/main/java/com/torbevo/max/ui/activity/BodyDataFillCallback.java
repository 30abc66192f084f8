/*
 * Result handler that moves on to the goToRecommendedDaren step whatever happens; only a
 * successful response also stores 2 under the body-data fill key in the private local user-info
 * preferences.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.model.response.UserInfoResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class BodyDataFillCallback implements Callback<UserInfoResponse> {
    final BodyDataActivity activity;

    BodyDataFillCallback(BodyDataActivity a) {
        activity = a;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            SharedPreferences sp = activity.context.getSharedPreferences(
                    "sp_file_name_local_user_info", Context.MODE_PRIVATE);
            // apply() writes to disk asynchronously, so the navigation right after does not wait
            // on it.
            sp.edit().putInt("sp_key_user_fill_body_data", 2).apply();
        }

        activity.goToRecommendedDaren();
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure still navigates, so the user is not held on this screen.
        activity.goToRecommendedDaren();
    }
}
