/*
 * Receives the server reply after the body-data display setting is changed in
 * UpdateMyInfoActivity. Both callbacks clear actionInProcess, so another request can be started
 * whatever the outcome. Only a successful response changes stored state. An HTTP error and a
 * network failure are both silent, with no toast.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class BodyDataSettingCallback implements Callback<UserInfoResponse> {

    final UpdateMyInfoActivity activity ;

    BodyDataSettingCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onResponse(Response<UserInfoResponse> response, Retrofit requestInfo) {
        // The flag is cleared before isSuccess() is checked, so an HTTP error response also
        // releases it.
        activity.actionInProcess = false;
        if (response.isSuccess()) {
            UserInfoResponse infoResponse = response.body();
            UserEntity userEntity = infoResponse.getUser();

            // The returned allow-display flag is written to local preferences and to
            // activity.mUser, so both match the server.
            SharedPreferences sharedPreferences = activity.mContext.getSharedPreferences(
                    "sp_file_name_local_user_info", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("sp_key_user_allow_display_body_data", userEntity.getAllowDisplayBodyData());

            // apply() writes the change asynchronously. The in-memory user on the next line is
            // updated without waiting for that write to finish.
            editor.apply();

            activity.mUser.setAllowDisplayBodyData(userEntity.getAllowDisplayBodyData());
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure only clears actionInProcess and leaves the stored flag unchanged.
        activity.actionInProcess = false;
    }
}
