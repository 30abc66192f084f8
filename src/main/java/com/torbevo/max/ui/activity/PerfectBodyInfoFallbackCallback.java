/*
 * Closes the body info dialog once the server answers, whatever the outcome. Only on a successful
 * response does it first store 2 under the fill-body-data key in the private local user info
 * preferences.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.model.response.UserInfoResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class PerfectBodyInfoFallbackCallback implements Callback<UserInfoResponse> {

    final PerfectBodyInfoDialogActivity activity;

    PerfectBodyInfoFallbackCallback(PerfectBodyInfoDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            SharedPreferences sp = activity.context.getSharedPreferences("sp_file_name_local_user_info", Context
                    .MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("sp_key_user_fill_body_data", 2);
            // apply writes the preference in the background, so finish is not held up by disk
            // work.
            editor.apply();
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.finish();
    }
}
