/*
 * Logs in, opens feed 2's detail, and zans then un-zans it from the count text. Each time it
 * checks both the count on screen and the record the server holds for the feed. It then scrolls to
 * the recommendation strip and zans the first card not already zanned.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.adapter.BaseFeedAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZanFeedTest {

    /** The detail's zan count zans and un-zans the feed, and a card's heart zans its feed. */
    @Test
    public void zansAndUnzansAFeed() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        final FeedDetailActivity detail = FeedScreens.openDetail(2, FeedDetailActivity.OpenType.COMMON);
        TextView zan = detail.zanCountText;
        assertEquals("2", zan.getText().toString());

        zan.performClick();
        // The on-screen count changes at once on the tap. The server is then polled until it
        // reflects the zan, and its count must match (2 to 3 and back).
        assertEquals("3", zan.getText().toString());
        FeedScreens.awaitServer(() -> FeedScreens.serverFeed(2).isHasZaned());
        assertEquals(3, FeedScreens.serverFeed(2).getZanCount());

        zan.performClick();
        assertEquals("2", zan.getText().toString());
        FeedScreens.awaitServer(() -> !FeedScreens.serverFeed(2).isHasZaned());
        assertEquals(2, FeedScreens.serverFeed(2).getZanCount());

        // Scrolls the detail list to its end, where the nested recommendation list is found by id
        // below.
        FeedScreens.scrollToEnd(detail.recyclerView, () -> true);
        RecyclerView hot = (RecyclerView) detail.recyclerView.findViewById(R.id.rv_recommend_feed);
        BaseFeedAdapter cards = (BaseFeedAdapter) hot.getAdapter();
        // Skips cards already zanned, so the tap below zans rather than un-zans. The loop relies
        // on at least one card being un-zanned.
        int card = 0;
        while (cards.getItem(card).isHasZaned()) {
            card++;
        }
        final long hotFeed = cards.getItem(card).getFeedId();
        View heart = hot.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.iv_zan);
        heart.performClick();
        FeedScreens.awaitServer(() -> FeedScreens.serverFeed(hotFeed).isHasZaned());
        // The heart's selected state must follow the zan the server now records.
        assertTrue(heart.isSelected());
    }
}
