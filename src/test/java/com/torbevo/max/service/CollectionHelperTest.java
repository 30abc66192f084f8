/*
 * Exercises CollectionHelper's add and remove favourite calls with a plain Activity as context and
 * an Outcome that records each callback as a word. Each result is checked twice: by the callback,
 * and by re-fetching the article detail through ArticleApi and reading its favourite flag. Logging
 * in through TestServer first lets the calls reach the server; logging out first makes addCollect
 * start LoginActivity instead.
 */
package com.torbevo.max.service;

import android.app.Activity;

import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionHelperTest {

    /** Records what the helper reports. */
    static class Outcome implements CollectionHelper.CollectionCallback {
        /**
         * Callbacks append in arrival order, so the list size counts how many replies have come
         * back, which the idle waits rely on.
         */
        final List<String> said = new ArrayList<>();

        @Override
        public void onSuccess() {
            said.add("success");
        }

        @Override
        public void onFailure() {
            said.add("failure");
        }
    }

    /**
     * execute() runs the detail request synchronously, so the flag reflects the server's state at
     * the moment of the call.
     */
    private static boolean favourited(long articleId) throws Exception {
        return ApiClient.getInstance().createService(ArticleApi.class).getArticleDetail(articleId).execute()
                .body().getArticleEntity().isHasAddToFav();
    }

    /** A logged-in user favourites an article and takes it back; the server holds each. */
    @Test
    public void favouritesAnArticleAndTakesItBack() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000004");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        CollectionHelper.addCollect(activity, 3, outcome);
        // The reply comes asynchronously; waiting for exactly one entry keeps the removal below
        // from racing with it.
        TestServer.idleUntil(() -> outcome.said.size() == 1);
        assertEquals("success", outcome.said.get(0));
        assertTrue(favourited(3));

        CollectionHelper.removeCollect(activity, 3, outcome);
        // The same Outcome is reused, so the removal's reply lands at index 1.
        TestServer.idleUntil(() -> outcome.said.size() == 2);
        assertEquals("success", outcome.said.get(1));
        assertEquals(false, favourited(3));
    }

    /** Logged out, favouriting opens the login screen and reports nothing. */
    @Test
    public void loggedOutFavouriteOpensLogin() throws Exception {
        TestServer.SERVER.baseUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSessionManager.getInstance(activity).logout();
        Outcome outcome = new Outcome();

        CollectionHelper.addCollect(activity, 3, outcome);
        // No idle wait comes before this check, so the login screen must already be started when
        // addCollect returns.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty list means neither onSuccess nor onFailure has fired.
        assertTrue(outcome.said.isEmpty());
    }
}
