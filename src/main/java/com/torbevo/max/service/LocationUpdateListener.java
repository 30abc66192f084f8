/*
 * Saves an AMap location result into the local user info preferences on behalf of LocationHelper,
 * then calls the helper's destroy.
 */
package com.torbevo.max.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Handles one location callback. A getErrorCode() value of 0 stores province, city and district. Any other
 * value is only logged, and nothing is stored.
 */
class LocationUpdateListener implements AMapLocationListener {
    final LocationHelper owner;

    LocationUpdateListener(LocationHelper locationHelper) {
        owner = locationHelper;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Results that arrive while the owner's locationClient is null are ignored entirely:
        // nothing is stored, logged or destroyed.
        if(owner.locationClient != null) {
            if (amapLocation.getErrorCode() == 0) {
                SharedPreferences userInfoShared = owner.context.getSharedPreferences(
                        "sp_file_name_local_user_info",
                        Context.MODE_PRIVATE
                );

                SharedPreferences.Editor editor = userInfoShared.edit();

                editor.putString("sp_key_user_location_province", amapLocation.getProvince());
                editor.putString("sp_key_user_location_city", amapLocation.getCity());
                editor.putString("sp_key_user_location_district", amapLocation.getDistrict());
                // Marks the first location as done; this flag is written only on success.
                editor.putBoolean("sp_key_app_first_location", false);
                editor.apply();
            } else {
                //定位失败
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
            // Runs after success and failure alike, so a failed fix is not retried here.
            owner.destroy();
        }
    }
}
