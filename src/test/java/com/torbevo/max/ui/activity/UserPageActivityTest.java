/*
 * Logs in, reads the user's timeline straight from the API, then opens that user's page and checks
 * what the screen shows against it. The header text and follower count are fixed values the test
 * server must return. The feed row count and the first feed id are compared with the API response,
 * so they follow whatever the server holds. Both taps are checked through the intents the shadow
 * activity records, which come back in the order they were started.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.UserDetailApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPageActivityTest {

    /** Another user's page shows their name, counts and feeds; a feed opens, the follower count opens the list. */
    @Test
    public void userPageShowsProfileAndFeeds() throws Exception {
        TestServer.logIn("13800000004");
        // A synchronous execute() call, so the list is in hand before the page opens and can give
        // the expected row count and the first feed id.
        List<TimelineEntity> feeds = ApiClient.getInstance().createService(UserDetailApi.class)
                .getUserDetail(10002, 0, 30).execute().body().getUserTimeline();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtra("user_id", 10002L);
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, open).setup().get();
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_user_feed);
        // The grid fills asynchronously. More than one child means the header (child 0) and the
        // first feed row (child 1) are both laid out before they are read or tapped.
        TestServer.idleUntil(() -> grid.getChildCount() > 1);

        assertEquals("Coco酱", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        View header = grid.getChildAt(0);
        assertEquals("Coco酱", ((TextView) header.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("2", ((TextView) header.findViewById(R.id.tv_follower_count)).getText().toString());
        // The adapter must report two rows beyond the feeds, the header at position 0 being one of
        // them; with 5 feeds it must report 7.
        assertEquals(feeds.size() + 2, grid.getAdapter().getItemCount());

        // Child 1 is the first feed row, so the intent it starts must carry feeds.get(0)'s id.
        grid.getChildAt(1).performClick();
        Intent feed = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(feeds.get(0).getFeedId(), feed.getLongExtra("feed_id", 0));
        // getNextStartedActivity hands out recorded intents one at a time, so this call returns
        // the follower-list intent and not the feed-detail one already taken.
        header.findViewById(R.id.tv_follower_count).performClick();
        Intent followers = shadowOf(page).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals("follower_list", followers.getStringExtra("list_type"));
    }
}
