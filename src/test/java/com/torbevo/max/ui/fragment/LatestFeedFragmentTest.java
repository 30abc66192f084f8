/*
 * Opens the home screen's latest tab and checks the grid's three columns and its 13 rows. It
 * scrolls to the last row to read the end text, then scrolls back and taps the first cell, which
 * must open feed 12's detail.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.FeedDetailActivity;
import com.torbevo.max.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LatestFeedFragmentTest {

    /** The latest tab shows the newest feeds in a three-column grid ending in "the end"; a tap opens that feed. */
    @Test
    public void latestTabShowsNewestFeedsInAGrid() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_home)).getChildAt(0)).getChildAt(2).performClick();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_latest_feed);
        // More than one item means feed rows have arrived beyond the single trailing row.
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() > 1);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12 + 1, grid.getAdapter().getItemCount());
        // Position 12 is the last of the 13 rows. Its text view exists only after the row is
        // scrolled in and bound.
        grid.scrollToPosition(12);
        TestServer.idleUntil(() -> grid.findViewById(R.id.tv_content) != null);
        assertEquals("已经到底了", ((TextView) grid.findViewById(R.id.tv_content)).getText().toString());

        grid.scrollToPosition(0);
        // The first cell's holder is null until position 0 is laid out again after the scroll
        // back.
        TestServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first cell must open feed 12, matching the newest-first order of the latest tab.
        assertEquals(12L, opened.getLongExtra("feed_id", 0));
    }
}
