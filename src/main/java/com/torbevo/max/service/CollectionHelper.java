/*
 * Adds an article to, or removes it from, the user's favorites through ArticleApi, but only when
 * UserSessionManager reports a login; otherwise it opens LoginActivity. The request is sent
 * asynchronously, and the caller's CollectionCallback is wrapped in a follow or unfollow response
 * callback.
 */
package com.torbevo.max.service;

import android.content.Context;

import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.utils.Navigator;

public class CollectionHelper {

    public static void addCollect(Context context, long articleId, CollectionCallback callback) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance(context);
        // When logged out, no request is made and the callback is never invoked, so callers cannot
        // count on onSuccess or onFailure firing.
        if (!userSessionManager.isLoggedIn()) {
            Navigator.startActivity(context, LoginActivity.class);
        } else {
            ApiClient.getInstance()
                    .createService(ArticleApi.class)
                    .addArticleToFavorites(articleId)
                    .enqueue(new FollowRequestCallback(callback));
        }
    }

    public static void removeCollect(Context context, long articleId, CollectionCallback callback) {
        UserSessionManager userSessionManager = UserSessionManager.getInstance(context);
        if (!userSessionManager.isLoggedIn()) {
            Navigator.startActivity(context, LoginActivity.class);
        } else {
            ApiClient.getInstance()
                    .createService(ArticleApi.class)
                    .removeArticleFromFavorites(articleId)
                    .enqueue(new UnfollowRequestCallback(callback));
        }
    }

    public interface CollectionCallback {
        void onSuccess();
        void onFailure();
    }
}
