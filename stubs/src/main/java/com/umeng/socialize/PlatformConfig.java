// Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize): the app keys of each
// platform. The stand-in keeps them; nothing is sent anywhere.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qzone", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.put("sina", new String[]{appKey, appSecret});
    }
}
