/*
 * Checks the search result screen for each of the three types, feed, tag and user: the rows'
 * content, where a tap leads, following a found user, and the empty-result tip. open builds the
 * screen from the extras a search pick sends and waits for its first row. list and text read the
 * rows of its rv_data list, so a row must be laid out before it can be read.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Results for feeds, tags and users, each opening its item; a found user can be followed. */
    @Test
    public void showsFeedsTagsAndUsers() throws Exception {
        TestServer.SERVER.baseUrl();
        UserEntity me = TestServer.logIn("13800000005");

        // Three feeds match this keyword; the author in row 0 and the feed id checked below come
        // from the test server's data.
        SearchResultActivity feeds = open("连衣裙", "feed");
        assertEquals(3, list(feeds).getAdapter().getItemCount());
        assertEquals("小鹿穿搭", text(feeds, 0, R.id.tv_user_nickname));
        list(feeds).getChildAt(0).findViewById(R.id.iv_feed_cover).performClick();
        // The array lets the lambda store the intent it finds, because a local variable captured
        // by a lambda must be effectively final.
        Intent[] detail = new Intent[1];
        // The detail screen may start only after a delay, so the queue is polled until an intent
        // arrives.
        TestServer.idleUntil(() -> (detail[0] = shadowOf(feeds).getNextStartedActivity()) != null);
        assertEquals(FeedDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        assertEquals(6L, detail[0].getLongExtra("feed_id", 0));

        SearchResultActivity tags = open("日", "tag");
        assertEquals(1, list(tags).getAdapter().getItemCount());
        assertEquals("#日系", text(tags, 0, R.id.tv_text));
        list(tags).getChildAt(0).performClick();
        assertEquals("日系", shadowOf(tags).getNextStartedActivity().getStringExtra("tagName"));

        SearchResultActivity users = open("小", "user");
        assertEquals(2, list(users).getAdapter().getItemCount());
        // The user in row 0 is already followed before any click.
        assertEquals("已关注", text(users, 0, R.id.tv_follow));
        assertEquals("小美", text(users, 1, R.id.tv_user_nickname));
        list(users).getChildAt(1).findViewById(R.id.tv_follow).performClick();
        // Polls the server until the logged-in user has two followees: the one already followed
        // and the one just followed.
        TestServer.idleUntil(() -> ApiClient.getInstance().createService(RelationApi.class)
                .listFollowees(me.getUserId(), 0, 30).execute().body().getFollowees().size() == 2);
        // The label of the followed row has flipped.
        assertEquals("已关注", text(users, 1, R.id.tv_follow));
        list(users).getChildAt(1).performClick();
        assertEquals(10004L, shadowOf(users).getNextStartedActivity().getLongExtra("user_id", 0));
    }

    /** A search with no result shows the "nothing found" row of its type. */
    @Test
    public void nothingFoundShowsItsTip() throws Exception {
        TestServer.SERVER.baseUrl();
        // Each type shows its own empty tip in row 0, so every call to open still finds one row.
        assertEquals("没有找到相关动态", text(open("xyz", "feed"), 0, R.id.tv_no_data_tip));
        assertEquals("没有找到相关标签", text(open("xyz", "tag"), 0, R.id.tv_no_data_tip));
        assertEquals("没有找到相关用户", text(open("xyz", "user"), 0, R.id.tv_no_data_tip));
    }

    /** Opens the results for a keyword and type, as SearchResultActivity.start does, once the answer shows (no rows before). */
    static SearchResultActivity open(String keyword, String type) throws Exception {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", keyword).putExtra("type", type)).setup().get();
        // No rows exist before the answer arrives, so the first laid-out child marks its arrival.
        TestServer.idleUntil(() -> list(results).getChildCount() > 0);
        // The search box must echo the keyword the screen was opened with.
        assertTrue(((TextView) results.findViewById(R.id.et_search_input)).getText().toString().equals(keyword));
        return results;
    }

    /**
     * Rows of all three result types live in this one RecyclerView.
     */
    static RecyclerView list(SearchResultActivity results) {
        return (RecyclerView) results.findViewById(R.id.rv_data);
    }

    /**
     * row counts laid-out children, not adapter positions, so it must be a row that is on screen.
     */
    private static String text(SearchResultActivity results, int row, int id) {
        return ((TextView) list(results).getChildAt(row).findViewById(id)).getText().toString();
    }
}
