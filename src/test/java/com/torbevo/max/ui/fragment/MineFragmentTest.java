/*
 * Robolectric test of the third tab of MainActivity. Account 13800000006 first follows user 10001,
 * which gives an unread follow notice. The test then logs in as 13800000001, opens the tab, and
 * waits for the profile and unread badge to load. It checks the follower and follow counts, the
 * thumbnail cell sizes, and that the badge equals the sum of the seven counters the notice API
 * returns. Last, it clicks the follower count and the favourites entry and checks which activity
 * each one starts.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.response.MsgNoticeResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.activity.FollowListActivity;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.MyFavorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Casts the found view to TextView, so an id that names another kind of view fails with
     * ClassCastException, and an absent id fails with NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** My page shows my profile, counts, a row of 3:4 feed thumbnails and unread total, and leads to my followers and favourites. */
    @Test
    public void minePageShowsMyProfileAndLeadsOn() throws Exception {
        TestServer.logIn("13800000006");
        ApiClient.getInstance().createService(RelationApi.class).follow(10001).execute();
        TestServer.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator)).getChildAt(2).performClick();
        View page = main.findViewById(R.id.ll_container_mine_login);
        // Polls for two separate loads: the nickname from the profile, and the message count
        // becoming visible once notice counts arrive.
        TestServer.idleUntil(() -> "小鹿穿搭".equals(text(page, R.id.tv_nick_name))
                && page.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE);

        assertEquals("5", text(page, R.id.tv_follower_count));
        assertEquals("1", text(page, R.id.tv_follow_count));
        RecyclerView feeds = (RecyclerView) page.findViewById(R.id.rv_data);
        assertTrue(feeds.getAdapter().getItemCount() > 1);
        // Every adapter item must be attached as a child, so the row lays out all thumbnails at
        // once and the loop below checks each one.
        assertEquals(feeds.getAdapter().getItemCount(), feeds.getChildCount());
        for (int i = 0; i < feeds.getChildCount(); i++) {
            View cell = feeds.getChildAt(i);
            // Each cell is sized from the list height with integer division, for example a 400 px
            // tall list must give 300x400 cells and a 401 px list 300x401.
            assertEquals(feeds.getHeight() * 3 / 4 + "x" + feeds.getHeight(), cell.getWidth() + "x" + cell.getHeight());
        }
        // Asks the server again with both arguments 0, so the expected badge comes from the same
        // counters the page used.
        MsgNoticeResponse unread = ApiClient.getInstance().createService(NoticeApi.class).countNewNotices(0, 0).execute().body();
        // The follow made at the start of the test guarantees at least one unread follow.
        assertTrue(unread.getNewFollow() >= 1);
        // All seven counters are summed, so the badge must include activities and system messages,
        // not only personal notices.
        int total = unread.getNewFeedReply() + unread.getNewZan() + unread.getNewTopicPost() + unread.getNewFollow()
                + unread.getNewFav() + unread.getNewSysMessage() + unread.getNewActivity();
        assertEquals(String.valueOf(total), text(page, R.id.tv_message_count));

        page.findViewById(R.id.tv_follower_count).performClick();
        Intent followers = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowListActivity.class.getName(), followers.getComponent().getClassName());
        // The follower count must open the follower list, not the followee list, as list_type
        // shows.
        assertEquals("follower_list", followers.getStringExtra("list_type"));
        page.findViewById(R.id.tv_fav).performClick();
        assertEquals(MyFavorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
