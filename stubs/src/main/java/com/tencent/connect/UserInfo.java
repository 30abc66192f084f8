// Stand-in for QQ Connect's UserInfo (com.tencent.connect): fetches the signed-in QQ user's
// profile and answers the listener with the JSON QQ returns (nickname, gender, figureurl_qq_2).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQAccount;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context.getApplicationContext();
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        Runnable answer;
        QQAccount account = QQAccount.get(context, token.getAppId());
        if (!token.isSessionValid() || !account.openId.equals(token.getOpenId())) {
            answer = new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "not signed in to QQ", null));
                }
            };
        } else {
            // This stub builds the response locally from QQAccount with only five keys, while QQ
            // Connect fetches the profile from QQ's server, whose JSON has more fields, such as
            // figureurl_qq_1 and province.
            final JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
                response.put("msg", "");
                response.put("nickname", account.nickname);
                response.put("gender", account.gender);
                response.put("figureurl_qq_2", account.avatarUrl);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            answer = new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(response);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
