/*
 * Robolectric tests of the message centre screen in MessageActivity. One test has a second account
 * like feed 11 through the API, logs back in as the first account, then checks the like badge in
 * the header and what its row opens. The other logs out and checks that a header row leads to
 * login. Both tests reach the header through header(), which returns the first laid-out row of the
 * recycler view.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.MessageActivity;
import com.torbevo.max.ui.activity.NewFavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * findViewByPosition gives null until position 0 has been laid out, so callers wait for a
     * non-null header before clicking in it.
     */
    private static View header(MessageActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        return list.getLayoutManager().findViewByPosition(0);
    }

    /** A like on my feed shows as a badge in the message centre, under which the campaigns list; the row opens the likes. */
    @Test
    public void likeShowsAsBadgeAndItsRowOpensTheLikes() throws Exception {
        // Only the call itself matters here; the returned URL is discarded.
        TestServer.SERVER.baseUrl();
        // Order matters: the like is sent while 13800000002 is logged in, and only then does the
        // session switch to the account whose screen is checked.
        TestServer.logIn("13800000002");
        ApiClient.getInstance().createService(FeedApi.class).zanFeed(11, "").execute();
        TestServer.logIn("13800000001");

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Both the item count and the badge fill in after network calls, so the test polls until
        // the list holds four items and the like badge reads 1.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 4
                && "1".equals(((TextView) header(activity).findViewById(R.id.tv_new_zan_tip)).getText().toString()));

        header(activity).findViewById(R.id.rl_new_zan).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewFavActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("newzan", opened.getStringExtra("zan_or_fav"));
        // Opening the likes must also clear the badge, leaving an empty string rather than "0".
        assertEquals("", ((TextView) header(activity).findViewById(R.id.tv_new_zan_tip)).getText().toString());
    }

    /** Logged out, a header row opens the login screen. */
    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        TestServer.SERVER.baseUrl();
        // Logs out through the session manager directly, so no account is bound when the activity
        // is built.
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Only the header's presence is awaited, because a logged-out screen has no counts to wait
        // for.
        TestServer.idleUntil(() -> header(activity) != null);

        header(activity).findViewById(R.id.rl_new_system_message).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
