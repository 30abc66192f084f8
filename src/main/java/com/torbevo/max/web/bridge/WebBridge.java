/*
 * Exposes methods to JavaScript running in a WebView. Fetch methods build a small map and return
 * it as a JSON string describing the login state, the current user or the device id. Call methods
 * open app screens, copy text, show a share sheet or send a follow request, all through the stored
 * context. Follow results arrive asynchronously through FollowResultCallback.
 */
package com.torbevo.max.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.webkit.JavascriptInterface;

import com.torbevo.max.R;
import com.torbevo.max.model.ShareJsonEntity;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.ShareHelper;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.activity.AlbumActivity;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.ColumnDetailActivity;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.TagDetailActivity;
import com.torbevo.max.ui.activity.UserPageActivity;
import com.torbevo.max.utils.DeviceInfo;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.JsonUtils;
import com.torbevo.max.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridge {

    /**
     * Optional hook run after maxCallPasterBoard has copied text and shown its toast; it may be
     * null.
     */
    public static interface OnCopyListener {
        void onCopied();
    }

    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Used by every bridge method for sessions, resources and launching screens; sharing only
     * works when it is an Activity.
     */
    Context context;
    private OnCopyListener listener = null;

    public WebBridge(Context context, OnCopyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public WebBridge(Context context) {
        this(context, null);
    }

    @JavascriptInterface
    public String maxFetchUserLoginState() {
        ArrayMap handleResult = new ArrayMap();
        // The map holds a single boolean under "isLogin", which JsonUtils serialises into the
        // returned string.
        handleResult.put(KEY_IS_LOGIN, UserSessionManager.getInstance(context).isLoggedIn());
        return JsonUtils.toJson(handleResult);
    }

    @JavascriptInterface
    public String maxFetchUserInfo() {
        ArrayMap handleResult = new ArrayMap();
        final UserEntity currentUser = UserSessionManager.getInstance(context).getCurrentUser();
        // With no logged-in user the map stays empty, so no user fields or access token are
        // returned.
        if (currentUser != null) {
            handleResult.put(KEY_USER_ID, currentUser.getUserId());
            handleResult.put(KEY_NICKNAME, currentUser.getNickname());
            handleResult.put(KEY_AVATAR, currentUser.getAvatar());
            // The token comes from the session manager rather than from the user entity.
            handleResult.put(KEY_ACCESS_TOKEN, UserSessionManager.getInstance(context).getAccessToken());
        }
        return JsonUtils.toJson(handleResult);
    }

    @JavascriptInterface
    public String maxFetchDeviceInfo() {
        ArrayMap handleResult = new ArrayMap();
        handleResult.put(KEY_DEVICE_ID, DeviceInfo.getDeviceId(context));
        return JsonUtils.toJson(handleResult);
    }

    @JavascriptInterface
    public void maxCallLogin() {
        LoginActivity.launch(context);
    }

    @JavascriptInterface
    public void maxCallPostFeed() {
        Intent intent = new Intent(context, AlbumActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void maxCallPasterBoard(String content) {
        // Copies first, then shows the success toast, then notifies the listener when one is set.
        InputUtils.copyToClipboard(context, content);
        ToastUtils.showCustomToast(context, context.getString(R.string.toast_success_copy));
        if (listener!= null) {
            listener.onCopied();
        }
    }

    @JavascriptInterface
    public void maxCallShareWithShareInfo(String shareInfo) {
        ShareJsonEntity entity = JsonUtils.fromJson(shareInfo, ShareJsonEntity.class);
        // The share sheet appears only when the context is an Activity that is not finishing and
        // the JSON parsed into a non-null entity; otherwise the call does nothing.
        if ((context instanceof Activity) && !((Activity)context).isFinishing() && entity != null) {
            ShareHelper.getInstance().showTagShareOnUiThread(
                    (Activity) context,
                    entity.getTitle(),
                    entity.getContent(),
                    entity.getLinkUrl(),
                    entity.getImageUrl()
            );
        }
    }

    @JavascriptInterface
    public void maxCallTagsAggregations(String tagName) {
        TagDetailActivity.openTagDetail(context, tagName);
    }

    @JavascriptInterface
    public void maxCallFavUserByID(long userID) {
        // Builds the RelationApi service and enqueues the follow request asynchronously; the
        // userID is handed to the callback so its success event names the followed user.
        ApiClient.getInstance().createService(RelationApi.class).follow(userID).enqueue(new FollowResultCallback(this, userID));
    }

    @JavascriptInterface
    public void maxCallPushToUserByID(long userID) {
        UserPageActivity.start(context, Long.valueOf(userID));
    }

    @JavascriptInterface
    public void maxCallPushToDetailByArticleID(long articleId) {
        ArticleDetailActivity.startArticle(context, articleId);
    }

    @JavascriptInterface
    public void maxCallPushToDetailByColumnID(long columnId) {
        ColumnDetailActivity.start(context, columnId);
    }

    @JavascriptInterface
    public void maxCallPushToProductPostionWithArticleInfo(String articleInfo) {
        JSONObject jsonObj;
        try {
            // Expects an object with "articleId" and "productId". Values are read via toString
            // then parsed, so {"articleId":"12","productId":34} gives 12 and 34.
            jsonObj = new JSONObject(articleInfo);
            long articleId = Long.valueOf(jsonObj.get("articleId").toString());
            long productId = Long.valueOf(jsonObj.get("productId").toString());
            ArticleDetailActivity.startArticleWithProduct(context, articleId, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
