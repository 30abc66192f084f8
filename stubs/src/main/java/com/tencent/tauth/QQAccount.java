// Part of the QQ Connect stand-in (com.tencent.tauth): the QQ account signed in on this device.
// It is made on first use and kept in the SharedPreferences file "tencent_qq_account" (keys
// openid, nickname, gender, figureurl_qq_2), so every sign-in is the same user.
package com.tencent.tauth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class QQAccount {
    public final String openId;
    public final String nickname;
    public final String gender;
    public final String avatarUrl;

    private QQAccount(String openId, String nickname, String gender, String avatarUrl) {
        this.openId = openId;
        this.nickname = nickname;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }

    public static synchronized QQAccount get(Context context, String appId) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("tencent_qq_account", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit()
                    .putString("openid", openId)
                    .putString("nickname", "QQ" + openId.substring(0, 6))
                    .putString("gender", "女")
                    .putString("figureurl_qq_2", "http://q.qlogo.cn/qqapp/" + appId + "/" + openId + "/100")
                    .commit();
        }
        return new QQAccount(openId,
                prefs.getString("nickname", ""),
                prefs.getString("gender", ""),
                prefs.getString("figureurl_qq_2", ""));
    }
}
