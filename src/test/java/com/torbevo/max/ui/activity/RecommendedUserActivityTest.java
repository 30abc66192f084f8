/*
 * Checks the recommended-user list. Rows show each user's reason text, and the follow button flips
 * its label at once while the follow reaches the server. Tapping a row opens that user's page with
 * the user's id. followees reads the follow list straight from RelationApi, so the server side is
 * checked apart from the screen.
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

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendedUserActivityTest {

    /**
     * Collects, in order, the user ids that the API returns as followees of userId.
     */
    private static List<Long> followees(long userId) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (UserEntity u : ApiClient.getInstance().createService(RelationApi.class).listFollowees(userId, 0, 50).execute().body().getFollowees()) {
            ids.add(u.getUserId());
        }
        return ids;
    }

    /** Recommended users show with their reasons; one is followed from the list and another opened. */
    @Test
    public void recommendedUsersAreFollowedAndOpened() throws Exception {
        TestServer.logIn("13800000004");
        RecommendedUserActivity list = Robolectric.buildActivity(RecommendedUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendedUserActivity.class)).setup().get();
        View rows = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> ScreenText.find(rows, "街拍达人") != null);

        // ScreenText.row finds the row holding the name, so the reason and button checks stay
        // within that user's row.
        View forest = ScreenText.row(rows, "森林系女孩");
        assertTrue(ScreenText.find(forest, "日系森女风代表") != null);
        TextView follow = (TextView) forest.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The label has changed before the server answers, so the next step polls the server on
        // its own.
        assertEquals("已关注", follow.getText().toString());
        // Polls the follow list until the user just followed appears in it.
        TestServer.idleUntil(() -> followees(10004).contains(10003L));

        ScreenText.row(rows, "街拍达人").performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        // The row click must start UserPageActivity with the row user's id under "user_id".
        assertEquals(UserPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(10006L, page.getLongExtra("user_id", 0));
    }
}
