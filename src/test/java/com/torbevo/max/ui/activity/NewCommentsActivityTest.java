/*
 * Tests the new comments screen. Another account comments on feed 11 through the API, and then the
 * viewer's list shows that comment, takes an inline reply and opens the feed. logIn switches the
 * current account for the API calls, so the comment exists before the activity loads. A second
 * test checks that an account with no new comments sees the empty tip and no refresh layout.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCommentsActivityTest {

    /** A comment on my feed is listed; I reply to it inline, and a tap on the feed opens its comments. */
    @Test
    public void listsNewCommentAndRepliesInline() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000002");
        // Posts are added to a thread rather than to a feed, so the thread id is read from the
        // feed detail first.
        long thread = ApiClient.getInstance().createService(FeedApi.class).getFeedDetail(11, "", 10).execute()
                .body().getFeed().getThreadId();
        ApiClient.getInstance().createService(ReplyApi.class).addPost(thread, "这套好看").execute();
        // Switching to this account makes it the viewer whose new comments are listed.
        TestServer.logIn("13800000001");

        NewCommentsActivity activity = Robolectric.buildActivity(NewCommentsActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        // Waits for row 0 to be laid out, which can only happen once the list has loaded.
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Coco酱", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());
        assertEquals("这套好看", ((TextView) row.findViewById(R.id.tv_user_reply_content)).getText().toString());

        // tv_reply opens the inline reply for this row, so the text sent next is posted as a reply
        // to this comment.
        row.findViewById(R.id.tv_reply).performClick();
        activity.commentInput.setText("谢谢");
        activity.findViewById(R.id.tv_send).performClick();
        // The input is cleared once the reply has been sent, so an empty input marks the send as
        // done.
        TestServer.idleUntil(() -> activity.commentInput.getText().length() == 0);
        PostEntity last = null;
        // Scans the thread's first 20 posts and keeps the last one with body 谢谢, so the reply has
        // to fall within that page.
        for (PostEntity p : ApiClient.getInstance().createService(ReplyApi.class).listPosts(thread, 0, 20).execute().body().getPost()) {
            last = "谢谢".equals(p.getBody()) ? p : last;
        }
        // The reply's quoted content shows that it was linked to the comment and not posted on its
        // own.
        assertEquals("这套好看", last.getReplyToContent());

        row.findViewById(R.id.ll_feed_detail_container).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11L, opened.getLongExtra("feed_id", 0));
    }

    /** With no new comments the empty tip shows. */
    @Test
    public void noCommentsShowsEmptyTip() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        NewCommentsActivity activity = Robolectric.buildActivity(NewCommentsActivity.class).setup().get();
        // The wait checks that the tip view exists, since findViewById returns null until the view
        // is in the hierarchy.
        TestServer.idleUntil(() -> activity.findViewById(R.id.tv_no_notice_tips) != null);
        assertEquals(activity.getString(R.string.text_no_new_post_tip),
                ((TextView) activity.findViewById(R.id.tv_no_notice_tips)).getText().toString());
        // With no comments the refresh layout is gone, leaving only the tip.
        assertTrue(activity.swipeRefresh.getVisibility() == View.GONE);
    }
}
