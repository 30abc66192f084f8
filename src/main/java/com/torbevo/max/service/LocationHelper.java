/*
 * Lazily created singleton that runs one-shot, high-accuracy AMap location requests with address
 * lookup. start replaces any previous client, attaches the shared LocationUpdateListener, applies
 * the options and begins locating. destroy stops and frees the client and drops the singleton, so
 * the next getInstance builds a new helper.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    private static LocationHelper instance;

    Context context;

    AMapLocationClient locationClient = null;
    public AMapLocationListener listener = new LocationUpdateListener(this);

    private LocationHelper() {

    }

    /**
     * Creates the helper on the first call; the null check is not synchronized.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void start(Activity activity) {
        this.context = activity;
        // A previous client is stopped and destroyed first, so repeated starts leave only one
        // client reporting to the listener.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client gets the application context, while the activity itself stays in context
        // until destroy clears it.
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationListener(listener);
        configureOption();
        startLocation();
    }

    private void configureOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Asks for a single fix rather than continuous updates, and mock locations are disabled.
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(2000L);
        locationClient.setLocationOption(option);
    }

    private void startLocation() {
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * Requires start to have run, since locationClient is used here without a null check.
     */
    final void destroy() {
        stopLocation();
        locationClient.onDestroy();
        context = null;
        instance = null;
    }

}
