/*
 * Runs third-party sign-in through WeChat, QQ and Weibo, then logs the user into the app's own
 * server through AccountService. Each flow obtains the provider's profile and continues only when
 * its gender field equals one fixed value; any other value posts a SignalEvent and records an
 * analytics event. State shared with the package's callbacks lives on this singleton: loginWithQq
 * creates the Tencent instance that later QQ steps read, and WeiboAuthListener stores the Weibo
 * token.
 */
package com.torbevo.max.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.event.MessageEvent;
import com.torbevo.max.event.SignalEvent;
import com.torbevo.max.model.response.qq.QQUserInfoResponse;
import com.torbevo.max.model.response.wechat.WeChatAuthorizationResponse;
import com.torbevo.max.model.response.wechat.WeChatUserInfoResponse;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.wechat.RetrofitClient;
import com.torbevo.max.service.api.wechat.WechatTokenApi;
import com.torbevo.max.service.api.wechat.WechatUserInfoApi;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.IoUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginHelper {
    private static volatile SocialLoginHelper instance = null;

    private static final String WECHAT_STATE = "login_via_wechat";
    private static final String WECHAT_SCOPE = "snsapi_userinfo";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Set by loginWithQq and read by QQAuthListener, fetchQqUserInfo and handleQqUserInfo, so
     * those steps depend on a QQ login having started.
     */
    Tencent tencent;
    private IUiListener qqListener;
    private SsoHandler weiboSsoHandler;
    Oauth2AccessToken weiboAuth;

    public static SocialLoginHelper getInstance() {
        if (instance == null) {
            synchronized (SocialLoginHelper.class) {
                if (instance == null) {
                    instance = new SocialLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The WeChat app answers this request later, and its code is expected back through
     * onWechatAuthResponse.
     */
    public void loginWithWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(MaxApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WECHAT_SCOPE;
        req.state = WECHAT_STATE;
        api.sendReq(req);
    }

    /**
     * Exchanges the code for a token using the authorization_code grant; WeChatAuthCallback then
     * calls fetchWechatUserInfo with the token and openid.
     */
    public void onWechatAuthResponse(SendAuth.Resp response) {
        RetrofitClient.getInstance()
                .createService(WechatTokenApi.class)
                .getAccessToken(response.code, "authorization_code")
                .enqueue(new WeChatAuthCallback(this));
    }

    void fetchWechatUserInfo(WeChatAuthorizationResponse authorizationResponse) {
        RetrofitClient.getInstance()
                .createService(WechatUserInfoApi.class)
                .getUserInfo(authorizationResponse.getAccess_token(), authorizationResponse.getOpenid())
                .enqueue(new WeChatUserInfoCallback(this));
    }

    void handleWechatUserInfo(WeChatUserInfoResponse response) {
        Integer gender = response.getSex();
        // The null check must come first, since comparing a null Integer with 2 would unbox it and
        // throw. A rejected profile sends no login request.
        if (gender == null || gender != 2) { // 2 = female
            EventBus.getDefault().post(new SignalEvent());
            AnalyticsHelper.recordEvent(MaxApplication.getInstance(), "event_id_third_party_login_male_refuse");
            return;
        }
        // The gender sent is the constant 2, the value the check above required;
        // LoginUserInfoCallback saves the result.
        ApiClient.getInstance()
                .createService(AccountService.class)
                .loginByWeixin(response.getOpenId(), response.getUnionId(),
                        response.getHeadImgUrl(), 2, response.getNickname())
                .enqueue(new LoginUserInfoCallback(this));
    }

    /**
     * Returns true on the first exact package-name match and false when the package manager
     * returns no list.
     */
    public boolean isWechatInstalled() {
        List<PackageInfo> packageInfos = MaxApplication.getInstance().getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                String apk = info.packageName;
                if (apk.equals(WECHAT_PACKAGE)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void loginWithQq(Activity activity) {
        // Every call creates a fresh Tencent instance, replacing the previous one along with any
        // token set on it.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        qqListener = new QQAuthListener(this, activity);
        tencent.login(activity, "get_simple_userinfo", qqListener);
    }

    public void fetchQqUserInfo(Context mContext) {
        // Throws if called before loginWithQq, because tencent is still null; the token read here
        // is the one QQAuthListener stored.
        UserInfo mInfo = new UserInfo(mContext, tencent.getQQToken());
        mInfo.getUserInfo(new QQUserInfoListener(this, mContext));
    }

    void handleQqUserInfo(Context context, QQUserInfoResponse response) {
        String gender = response.getGender();
        // Only a gender string equal to this literal passes; a missing gender is refused the same
        // way as any other value.
        if (gender == null || !gender.equals("女")) {
            EventBus.getDefault().post(new SignalEvent());
            AnalyticsHelper.recordEvent(MaxApplication.getInstance(), "event_id_third_party_login_male_refuse");
            return;
        }
        ApiClient.getInstance()
                .createService(AccountService.class)
                .loginByQq(tencent.getOpenId(), response.getFigureurl_qq_2(), 2, response.getNickname())
                .enqueue(new UserInfoLoginCallback(this, context));
    }

    public IUiListener getQqListener() {
        return qqListener;
    }

    public SsoHandler getWeiboSsoHandler() {
        return weiboSsoHandler;
    }

    public Oauth2AccessToken getWeiboAuth() {
        return weiboAuth;
    }

    public void loginWithWeibo(Activity activity) {
        AuthInfo weiboAuthInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        // The handler is kept so getWeiboSsoHandler can return it; WeiboAuthListener receives the
        // authorization result.
        weiboSsoHandler = new SsoHandler(activity, weiboAuthInfo);
        weiboSsoHandler.authorize(new WeiboAuthListener(this, activity));
    }

    /**
     * Fetches the Weibo profile for the params at PART_UID and PART_TOKEN, returning the
     * parseWeiboUser array, or null on any failure.
     */
    class WeiboUserInfoTask extends AsyncTask<String, Integer, String[]> {
        public static final int PART_UID = 0;
        public static final int PART_TOKEN = 1;
        public static final int PART_GENDER = 2;
        public static final int PART_NAME = 3;
        public static final int PART_AVATAR = 4;

        protected String[] fetchWeiboUserInfo(String... params) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {
                // The max.weibo.base system property can replace the default Weibo host; uid and
                // access_token go in the query string.
                Uri uri = Uri.parse(System.getProperty("max.weibo.base", "https://api.weibo.com") + "/2/users/show.json")
                        .buildUpon()
                        .appendQueryParameter("uid", params[PART_UID])
                        .appendQueryParameter("access_token", params[PART_TOKEN])
                        .build();
                URL url = new URL(uri.toString());
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder builder = new StringBuilder();
                // A missing stream here, or an empty body below, returns null, which
                // handleWeiboUser reports as a MessageEvent.
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                if (builder.length() == 0) {
                    return null;
                }
                return parseWeiboUser(builder.toString());
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                IoUtils.closeQuietly(reader);
            }
            return null;
        }

        @Override
        protected String[] doInBackground(String... params) {
            return fetchWeiboUserInfo(params);
        }

        @Override
        protected void onPostExecute(String[] userInfo) {
            onUserInfoParsed(userInfo);
        }

        protected void onUserInfoParsed(String[] userInfo) {
            super.onPostExecute(userInfo);
        }
    }

    /**
     * Any missing key makes getString throw JSONException, which the caller turns into null. The
     * order is uid, avatar, gender, name, matching handleWeiboUser's indexes: 2 is gender and 3 is
     * name.
     */
    private String[] parseWeiboUser(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        String uid = jsonObject.getString("idstr");
        String name = jsonObject.getString("name");
        String avatar = jsonObject.getString("avatar_large");
        String gender = jsonObject.getString("gender");
        return new String[]{uid, avatar, gender, name};
    }

    void handleWeiboUser(Activity activity, String[] userInfo) {
        // A null or empty array from a failed fetch ends the flow with a MessageEvent.
        if (userInfo == null || userInfo.length == 0) {
            EventBus.getDefault().post(new MessageEvent());
            return;
        }
        String gender = userInfo[2];
        // Only the exact string "f" passes; anything else, including null, posts a SignalEvent and
        // records the refusal event.
        if (gender == null || !gender.equals("f")) {
            EventBus.getDefault().post(new SignalEvent());
            AnalyticsHelper.recordEvent(MaxApplication.getInstance(), "event_id_third_party_login_male_refuse");
            return;
        }
        // Sends uid, avatar, the constant 2 and name from indexes 0, 1 and 3;
        // UserInfoActivityCallback saves the user with the activity as context.
        ApiClient.getInstance()
                .createService(AccountService.class)
                .loginByWeibo(userInfo[0], userInfo[1], 2, userInfo[3])
                .enqueue(new UserInfoActivityCallback(this, activity));
    }
}
