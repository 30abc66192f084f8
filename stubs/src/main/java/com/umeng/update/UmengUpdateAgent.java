// Stand-in for the Umeng update SDK's UmengUpdateAgent (com.umeng.update): the update check always
// finds that no update is there, so no dialog is shown.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;
    private static boolean updateCheckConfig = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateCheckConfig(boolean checkConfig) {
        updateCheckConfig = checkConfig;
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check (only wifi " + updateOnlyWifi + ", check config "
                + updateCheckConfig + "): no update");
    }
}
