/*
 * Puts the community and feed-parent fragments into a bare AppCompatActivity and drives them by
 * taps and scrolls. The host helper is shared with HomeFeedPagingTest. tab finds a label in the
 * tab strip, shown finds the tappable row around a piece of text, and opened pops the next
 * recorded started intent. Intents come back in start order and each is popped once, so each tap
 * is checked before the next tap.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.ui.activity.RecommendedUserActivity;
import com.torbevo.max.ui.activity.SearchActivity;
import com.torbevo.max.ui.activity.TagDetailActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alternative home layouts, which no screen of the app hosts, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class AlternativeHomeTest {

    /** The community layout's Recommend tab shows recommended users, topics and feeds, each opening its page; Follow asks to log in; search opens. */
    @Test
    public void communityShowsRecommendedUsersTopicsAndFeeds() throws Exception {
        TestServer.SERVER.baseUrl();
        AppCompatActivity host = host(new CommunityFragment());
        // The recycler view may not exist until data arrives, so the condition checks for null
        // before reading the adapter.
        TestServer.idleUntil(() -> host.findViewById(R.id.rv_recommend_feed) != null
                && ((RecyclerView) host.findViewById(R.id.rv_recommend_feed)).getAdapter().getItemCount() > 3);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_recommend_feed);
        assertEquals("推荐", tab(host, 0).getText().toString());
        assertEquals("关注", tab(host, 1).getText().toString());
        // Sixteen rows in all, written as the 3 + 12 + 1 groups the list is built from.
        assertEquals(3 + 12 + 1, list.getAdapter().getItemCount());
        assertEquals("小鹿穿搭", ((TextView) list.findViewById(R.id.tv_nick_name)).getText().toString());

        // The "view more" control sits inside the first row.
        list.getChildAt(0).findViewById(R.id.v_view_more).performClick();
        assertEquals(RecommendedUserActivity.class.getName(), opened(host).getComponent().getClassName());
        shown(list, "连衣裙").performClick();
        assertEquals("连衣裙", opened(host).getStringExtra("tagName"));
        // Position 3 is the first row after the three leading ones. It has to be scrolled into
        // view and bound before its cover can be tapped.
        list.scrollToPosition(3);
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_feed_cover).performClick();
        Intent[] feed = new Intent[1];
        // The start may only happen after pending main-looper work, so the intent is polled. The
        // one-element array lets the lambda keep what it popped.
        TestServer.idleUntil(() -> (feed[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(FeedDetailActivity.class.getName(), feed[0].getComponent().getClassName());

        tab(host, 1).performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.vp_feed_parent)).getCurrentItem());
        // No login is done in this test, so the Follow page must show the log-in prompt.
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_not_login).getVisibility());
        host.findViewById(R.id.ib_search).performClick();
        assertEquals(SearchActivity.class.getName(), opened(host).getComponent().getClassName());
    }

    /** The feed-parent layout shows the banners and a tag strip over the same tabs; a tag opens its page. */
    @Test
    public void feedParentShowsBannersAndTags() throws Exception {
        TestServer.SERVER.baseUrl();
        AppCompatActivity host = host(new FeedParentFragment());
        RecyclerView tags = (RecyclerView) host.findViewById(R.id.rv_tags);
        TestServer.idleUntil(() -> tags.getChildCount() > 0);
        ViewPager banners = (ViewPager) host.findViewById(R.id.vp_banner);
        // Five pages for three banners, with the pager starting at index 1 rather than 0.
        assertEquals(3 + 2, banners.getAdapter().getCount());
        assertEquals(1, banners.getCurrentItem());
        assertEquals("推荐", tab(host, 0).getText().toString());
        // A true result means the first tab label is at least partly on screen.
        assertTrue(tab(host, 0).getGlobalVisibleRect(new Rect()));

        shown(tags, "显瘦").performClick();
        assertEquals(TagDetailActivity.class.getName(), opened(host).getComponent().getClassName());
        host.findViewById(R.id.ib_search).performClick();
        assertEquals(SearchActivity.class.getName(), opened(host).getComponent().getClassName());
    }

    /** Hosts the fragment as a parent screen would. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return host;
    }

    private static TextView tab(AppCompatActivity host, int i) {
        // The strip's first child holds the labels; child i is the i-th tab, and each is cast to
        // TextView.
        return (TextView) ((ViewGroup) ((ViewGroup) host.findViewById(R.id.psts_feed_parent)).getChildAt(0)).getChildAt(i);
    }

    private static View shown(View root, String text) {
        // Only the first view carrying the text is used; if none is found, get(0) throws. Its
        // parent is returned and tapped as the row.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private static Intent opened(AppCompatActivity host) {
        // Each call removes one recorded intent, so two calls in a row return two different
        // starts.
        return shadowOf(host).getNextStartedActivity();
    }
}
