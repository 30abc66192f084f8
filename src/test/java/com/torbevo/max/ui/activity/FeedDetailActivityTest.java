/*
 * Covers the feed detail screen's loading paths. The first test adds 32 comments to feed 4's
 * thread through the reply API. It then checks that 30 posts load first, and that scrolling to the
 * end shows the author, the text, the first and last added comments and the no-more line. The
 * second test opens an id the server reports as gone and expects the not-exist label and a
 * finishing screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {

    /** A feed shows its author, text and comments, and scrolling to the end pages in the rest of the comments. */
    @Test
    public void showsAFeedAndPagesItsComments() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        ReplyApi replies = ApiClient.getInstance().createService(ReplyApi.class);
        // addPost takes a thread id, not a feed id, so the thread is read from the feed's detail
        // first.
        long thread = ApiClient.getInstance().createService(FeedApi.class).getFeedDetail(4, null, 0).execute()
                .body().getFeed().getThreadId();
        for (int i = 1; i <= 32; i++) {
            replies.addPost(thread, "评论" + i).execute();
        }

        final FeedDetailActivity detail = FeedScreens.openDetail(4, FeedDetailActivity.OpenType.COMMON);
        // At least 32 comments exist, but only 30 are loaded at first; the rest must come from the
        // pages that scrolling requests.
        assertEquals(30, detail.feedAdapter.getPostCount());
        // The settled check waits until no load is in flight, so the loop cannot stop while the
        // next page is still arriving.
        String shown = FeedScreens.scrollToEnd(detail.recyclerView, () -> !detail.isLoading);
        assertTrue(shown, shown.contains("街拍达人"));
        assertTrue(shown, shown.contains("街头偶遇的酷女孩，黑色皮衣yyds"));
        assertTrue(shown, shown.contains("评论1\n"));
        assertTrue(shown, shown.contains("评论32\n"));
        // endsWith passes only if the no-more label is the last text shown at the bottom of the
        // list.
        assertTrue(shown, shown.endsWith(detail.getString(R.string.text_no_more_comments) + "\n"));
    }

    /** A feed that is gone (code 1001) shows that it was deleted, and the screen closes. */
    @Test
    public void aDeletedFeedSaysSoAndCloses() throws Exception {
        TestServer.SERVER.baseUrl();
        // Only the id extra is set; openDetail is not used because it waits for a feed to show,
        // and none ever does here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra("feed_id", 999L);
        final FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(detail::isFinishing);
        String shown = FeedScreens.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(detail.getString(R.string.label_feed_not_exist)));
    }
}
