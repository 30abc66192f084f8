/*
 * Tests the follow button on UserPageActivity, checking both its label and the server's follower
 * list. openUserPage launches the page for a user id and waits until the feed grid has rows, so
 * the page has loaded before any click. followers reads follower ids with a synchronous
 * RelationApi call, so each wait compares what the server holds after a click.
 */
package com.torbevo.max.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.UserPageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowManagerTest {

    /**
     * The wait below needs the opened user to have at least one feed item, because it ends only
     * when rv_user_feed has a child view.
     */
    private static UserPageActivity openUserPage(long userId) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtra("user_id", userId);
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, open).setup().get();
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_user_feed);
        TestServer.idleUntil(() -> grid.getChildCount() > 0);
        return page;
    }

    private static List<Long> followers(long userId) throws Exception {
        List<Long> ids = new ArrayList<>();
        // Reads only the first page, offset 0 with up to 50 entries, so the membership checks
        // depend on the user having no more than 50 followers.
        for (UserEntity u : ApiClient.getInstance().createService(RelationApi.class).listFollowers(userId, 0, 50).execute().body().getFollowers()) {
            ids.add(u.getUserId());
        }
        return ids;
    }

    /** A user page's follow button follows, then unfollows, the user. */
    @Test
    public void followButtonFollowsAndUnfollows() throws Exception {
        // The follower checks below expect 10004 to be the id of the user this call logs in.
        TestServer.logIn("13800000004");
        UserPageActivity page = openUserPage(10003);
        TextView follow = (TextView) page.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        // The label changes as soon as the button is clicked, before any wait, so the server side
        // is checked separately by polling the follower list.
        assertEquals("已关注", follow.getText().toString());
        TestServer.idleUntil(() -> followers(10003).contains(10004L));
        follow.performClick();
        assertEquals("关注", follow.getText().toString());
        TestServer.idleUntil(() -> !followers(10003).contains(10004L));
    }

    /** Logged out, the follow button asks for a login and follows nobody. */
    @Test
    public void loggedOutFollowAsksToLogIn() throws Exception {
        // The session is logged out explicitly so that no login left over from another test
        // affects the click.
        TestServer.SERVER.baseUrl();
        UserSessionManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        UserPageActivity page = openUserPage(10003);
        TextView follow = (TextView) page.findViewById(R.id.tv_follow);
        follow.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The label stays "关注" because the click went to the login screen instead of following.
        assertEquals("关注", follow.getText().toString());
    }
}
