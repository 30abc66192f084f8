// Stands in for WeChat's OAuth API (GET /sns/oauth2/access_token, GET /sns/userinfo; the app's
// service/api/wechat interfaces) and Weibo's GET /2/users/show.json. Each distinct WeChat auth
// code or Weibo uid is one account of that platform, created when first seen; a code or uid that
// starts with "male" belongs to a male account (the app only lets women in).
package com.torbevo.max.replacement;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.torbevo.max.replacement.Store.obj;

final class SocialRoutes {

    private static final class Account {
        String openId, unionId, nickname, avatar;
        int sex;
    }

    private final Store st;
    private final Map<String, Account> byCode = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> weibo = new HashMap<>();

    SocialRoutes(Store st) {
        this.st = st;
    }

    void install(ReplacementServer s) {
        s.get("/sns/oauth2/access_token", this::accessToken);
        s.get("/sns/userinfo", this::userInfo);
        s.get("/2/users/show.json", this::weiboUser);
    }

    private Account account(String seed, String prefix) {
        Account a = new Account();
        a.openId = prefix + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "").substring(0, 20);
        a.unionId = "un" + a.openId;
        a.sex = seed.startsWith("male") ? 1 : 2;
        a.nickname = (prefix.startsWith("wx") ? "微信用户" : "微博用户") + a.openId.substring(prefix.length(), prefix.length() + 4);
        a.avatar = st.url(String.format("seed/%06x_200x200.png", seed.hashCode() & 0xffffff));
        return a;
    }

    private static Object wxError(int code, String msg) {
        return obj("errcode", code, "errmsg", msg);
    }

    private Object accessToken(Req r) {
        String code = r.str("code");
        if (code == null || code.isEmpty() || !"authorization_code".equals(r.str("grant_type"))) {
            return wxError(40029, "invalid code");
        }
        if (r.str("appid") == null || r.str("secret") == null) {
            return wxError(41002, "appid missing");
        }
        Account a = byCode.get(code);
        if (a == null) {
            a = account(code, "wx");
            byCode.put(code, a);
        }
        String token = "wxat" + UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, a);
        return obj("access_token", token, "expires_in", 7200, "refresh_token", "wxrt" + token.substring(4),
                "openid", a.openId, "scope", "snsapi_userinfo", "unionid", a.unionId);
    }

    private Object userInfo(Req r) {
        Account a = byToken.get(r.str("access_token"));
        if (a == null) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!a.openId.equals(r.str("openid"))) {
            return wxError(40003, "invalid openid");
        }
        // WeChat's own keys plus camel-case twins, so either spelling of the model's fields reads them.
        return obj("openid", a.openId, "openId", a.openId, "unionid", a.unionId, "unionId", a.unionId,
                "nickname", a.nickname, "sex", a.sex, "headimgurl", a.avatar, "headImgUrl", a.avatar,
                "province", "Shanghai", "city", "Shanghai", "country", "CN", "privilege", new String[0]);
    }

    private Object weiboUser(Req r) {
        String uid = r.str("uid");
        if (uid == null || uid.isEmpty() || r.str("access_token") == null) {
            throw Req.fail(400, 21301, "auth faild");
        }
        Account a = weibo.get(uid);
        if (a == null) {
            a = account(uid, "wb");
            weibo.put(uid, a);
        }
        return obj("id", Math.abs((long) uid.hashCode()), "idstr", uid, "name", a.nickname, "screen_name", a.nickname,
                "avatar_large", a.avatar, "gender", a.sex == 2 ? "f" : "m");
    }
}
