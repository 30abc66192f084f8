package com.torbevo.max.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The three home tabs (and the alternative layouts' recommended feed) page on to the end: 30 more feeds by user 10001, whom 13800000004 follows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedPagingTest {

    private static boolean published;

    @Before
    public void publishThirtyFeeds() throws Exception {
        TestServer.SERVER.baseUrl();
        if (!published) {
            TestServer.logIn("13800000001");
            for (int i = 0; i < 30; i++) {
                String feed = "{\"content\":{\"text\":\"通勤 Day" + i + "\",\"images\":[{\"imageUrl\":\"seed/d7ccc8_300x400.png\","
                        + "\"imageWidth\":300,\"imageHeight\":400}]}}";
                assertTrue(ApiClient.getInstance().createService(FeedApi.class).publishFeed(feed).execute().isSuccess());
            }
            published = true;
        }
        TestServer.logIn("13800000004");
    }

    /** Scrolling to the bottom of the recommended feed loads the next page, the last one. */
    @Test
    public void wellChosenPagesToTheEnd() throws Exception {
        HomeWellChosenFragment tab = (HomeWellChosenFragment) scrollTab(0, R.id.rv_well_chosen, 42 + 2);
        assertFalse(tab.adapter.hasMore());
    }

    /** The follow feed pages on to the end. */
    @Test
    public void followFeedPagesToTheEnd() throws Exception {
        FollowFeedFragment tab = (FollowFeedFragment) scrollTab(1, R.id.rv_follow_feed, 36);
        assertFalse(tab.adapter.hasMore());
    }

    /** The latest grid pages on to the end. */
    @Test
    public void latestGridPagesToTheEnd() throws Exception {
        LatestFeedFragment tab = (LatestFeedFragment) scrollTab(2, R.id.rv_latest_feed, 42 + 1);
        assertFalse(tab.adapter.hasMore());
    }

    /** The alternative layouts' recommended feed pages on to the end as well. */
    @Test
    public void recommendFeedPagesToTheEnd() throws Exception {
        RecommendFeedFragment feed = new RecommendFeedFragment();
        RecyclerView list = (RecyclerView) AlternativeHomeTest.host(feed).findViewById(R.id.rv_recommend_feed);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3 + 30 + 1);
        TestServer.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 3 + 42 + 1;
        });
        assertFalse(feed.adapter.hasMore());
    }

    /** Opens home tab n, checks that a first full page came with more to come, and scrolls down until all rows are there. */
    private static Object scrollTab(int n, int listId, int rows) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_home)).getChildAt(0)).getChildAt(n).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() >= 30);
        assertTrue(list.getAdapter().getItemCount() < rows);
        TestServer.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == rows;
        });
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        return home.getChildFragmentManager().getFragments().get(n);
    }
}
