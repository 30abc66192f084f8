package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search results page on to the end: 30 more feeds mention "通勤", each with its own tag "通勤Day N". */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPagingTest {

    private static boolean published;

    @Before
    public void publishThirtyFeeds() throws Exception {
        TestServer.SERVER.baseUrl();
        if (!published) {
            TestServer.logIn("13800000001");
            for (int i = 0; i < 30; i++) {
                String feed = "{\"content\":{\"text\":\"通勤 Day" + i + "\",\"images\":[{\"imageUrl\":\"seed/d7ccc8_300x400.png\","
                        + "\"imageWidth\":300,\"imageHeight\":400}]},\"tags\":[\"通勤Day" + i + "\"]}";
                assertTrue(ApiClient.getInstance().createService(FeedApi.class).publishFeed(feed).execute().isSuccess());
            }
            published = true;
        }
    }

    /** Scrolling to the bottom of the feed results loads the rest, and so it does again after a new search typed in the box. */
    @Test
    public void feedResultsPageToTheEnd() throws Exception {
        SearchResultActivity results = SearchResultActivityTest.open("通勤", "feed");
        scrollToAll(results, 34);
        results.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        scrollToAll(results, 34);
    }

    /** Scrolling to the bottom of the tag results loads the rest. */
    @Test
    public void tagResultsPageToTheEnd() throws Exception {
        scrollToAll(SearchResultActivityTest.open("通勤", "tag"), 31);
    }

    private static void scrollToAll(SearchResultActivity results, int rows) throws Exception {
        RecyclerView list = SearchResultActivityTest.list(results);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 30);
        TestServer.idleUntil(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == rows;
        });
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(rows - 1) != null);
        assertEquals(false, results.isLoadMoreEnabled());
    }
}
