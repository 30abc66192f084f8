package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevo.max.model.UserEntity;
import com.torbevo.max.model.response.UserInfoResponse;

class BodyDataSettingCallback implements b.e<UserInfoResponse> {

    final UpdateMyInfoActivity activity ;

    BodyDataSettingCallback(UpdateMyInfoActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void a(b.y<UserInfoResponse> response, b.z requestInfo) {
        activity.saving = false;
        if (response.e()) {
            UserInfoResponse infoResponse = response.f();
            UserEntity userEntity = infoResponse.getUser();

            // The returned allow-display flag is written to local preferences and to
            // activity.user, so both match the server.
            SharedPreferences sharedPreferences = activity.context.getSharedPreferences(
                    "sp_file_name_local_user_info", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("sp_key_user_allow_display_body_data", userEntity.getAllowDisplayBodyData());

            // apply() writes in the background, so this callback does not wait for the disk.
            editor.apply();

            activity.user.setAllowDisplayBodyData(userEntity.getAllowDisplayBodyData());
        }
    }

    @Override
    public void a(Throwable t) {
        // Failure only clears saving and leaves the stored flag unchanged.
        activity.saving = false;
    }
}
