/*
 * Opens the main screen on its default home tab and waits for the feed cards to bind. It then
 * checks the banner title, the article strip, the first card's nickname and the row count. Last,
 * it taps the banner page now showing and checks that the article detail screen opens for article
 * 1.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeWellChosenFragmentTest {

    /** The home tab shows the banners, the latest-article strip and the recommended feed cards; a banner opens its article. */
    @Test
    public void homeShowsBannersArticlesAndFeedCards() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_well_chosen);
        // The nickname belongs to a feed card, so its presence means rows below the header have
        // been bound.
        TestServer.idleUntil(() -> list.findViewById(R.id.tv_nickname) != null);

        assertEquals("春季必备的五件单品", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("这个夏天的凉鞋清单", ((TextView) list.findViewById(R.id.tv_tactic_1)).getText().toString());
        assertEquals("小鹿穿搭", ((TextView) list.findViewById(R.id.tv_nickname)).getText().toString());
        // Fourteen rows, written as 2 + 12 for the groups the list is built from.
        assertEquals(2 + 12, list.getAdapter().getItemCount());

        ViewPager banner = (ViewPager) list.findViewById(R.id.lvp_banner);
        // A ViewPager's children are not kept in page order. The page on screen is the one whose
        // left edge equals the pager's scroll position, so only that page is tapped.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (page.getLeft() == banner.getScrollX()) {
                page.performClick();
            }
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("article_id", 0));
    }
}
