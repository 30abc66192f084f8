/*
 * Opens the follower list of the logged-in user, passing the user and the list type as extras.
 * After the rows load, it checks the title, the count and two of the followers. It taps follow on
 * one row and waits until the server lists 10004 among 10001's followees. That row's button must
 * then change from 关注 to 已关注, and a tap on another row must start the user page with that user's
 * id.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    /**
     * Asks the server for up to 50 followees of follower; a followee past the 50th would read as
     * not followed.
     */
    private static boolean follows(long follower, long followee) throws Exception {
        for (UserEntity u : ApiClient.getInstance().createService(RelationApi.class).listFollowees(follower, 0, 50).execute().body().getFollowees()) {
            if (u.getUserId() == followee) {
                return true;
            }
        }
        return false;
    }

    /** My follower list shows who follows me; following one back keeps them listed, and a tap opens their page. */
    @Test
    public void followerListFollowsBackAndOpensAUser() throws Exception {
        UserEntity me = TestServer.logIn("13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FollowListActivity.class)
                .putExtra("user", me).putExtra("list_type", "follower_list");
        FollowListActivity list = Robolectric.buildActivity(FollowListActivity.class, open).setup().get();
        View rows = list.findViewById(R.id.rv_follow_list);
        TestServer.idleUntil(() -> ScreenText.find(rows, "小美") != null);
        assertEquals("我的粉丝", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("4", ((TextView) list.findViewById(R.id.tv_follow_count)).getText().toString());
        assertNotNull(ScreenText.find(rows, "Coco酱"));

        TextView follow = (TextView) ScreenText.row(rows, "小美").findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        TestServer.idleUntil(() -> follows(10001, 10004));
        // Once the server holds the follow, 1.5 more seconds of idling give the app's own response
        // time to reach the row before its text is read.
        long settled = System.currentTimeMillis() + 1500;
        TestServer.idleUntil(() -> System.currentTimeMillis() > settled);
        // The row is looked up again rather than reusing the earlier TextView, because the list
        // may have rebound its rows since.
        assertEquals("已关注", ((TextView) ScreenText.row(rows, "小美").findViewById(R.id.tv_follow)).getText().toString());

        ScreenText.row(rows, "Lily").performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), page.getComponent().getClassName());
        // The default of 0 applies when the extra is missing, so a missing id fails this check.
        assertEquals(10005L, page.getLongExtra("user_id", 0));
    }
}
