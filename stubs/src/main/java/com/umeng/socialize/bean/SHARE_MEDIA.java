// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
