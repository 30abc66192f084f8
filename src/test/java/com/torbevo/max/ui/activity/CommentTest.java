/*
 * Robolectric tests of comments on a feed detail, each logged in as the same test user. The screen
 * is opened through FeedScreens, and the feed's thread id is kept to query the server's posts.
 * Each action waits through awaitServer until the server's list shows it, then the visible rows
 * are checked. The server list puts the newest post at index 0.
 */
package com.torbevo.max.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.PostEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** The comment box posts a comment, and tapping a comment replies to it. */
    @Test
    public void commentsAndRepliesToAComment() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        final FeedDetailActivity detail = FeedScreens.openDetail(1, FeedDetailActivity.OpenType.COMMON);
        // The thread id is used to read the server's posts for this feed.
        final long thread = detail.feedAdapter.getFeed().getThreadId();

        // Tapping the input placeholder opens the comment box before text is set.
        detail.findViewById(R.id.tv_comment_input).performClick();
        detail.commentInput.setText("也想要");
        detail.findViewById(R.id.tv_send).performClick();
        // The newest post is at index 0 on the server, so the new comment is checked there.
        FeedScreens.awaitServer(() -> FeedScreens.serverPosts(thread).get(0).getBody().equals("也想要"));
        assertEquals("也想要", detail.feedAdapter.getPosts().get(0).getBody());
        assertTrue(FeedScreens.texts(FeedScreens.commentRow(detail, "也想要")).contains("Lily"));

        // Tapping an existing comment makes it the reply target, which the hint then shows.
        FeedScreens.commentRow(detail, "好好看！求链接").performClick();
        assertEquals("回复小美:", detail.commentInput.getHint().toString());
        detail.commentInput.setText("同问");
        detail.findViewById(R.id.tv_send).performClick();
        FeedScreens.awaitServer(() -> FeedScreens.serverPosts(thread).get(0).getBody().equals("同问"));
        PostEntity reply = FeedScreens.serverPosts(thread).get(0);
        // The server stores the replied-to comment's text alongside the reply.
        assertEquals("好好看！求链接", reply.getReplyToContent());
        assertTrue(FeedScreens.texts(FeedScreens.commentRow(detail, "同问")).contains("回复@小美：同问"));

        // Bound again without its replied-to user, the row shows the reply's own text.
        View row = FeedScreens.commentRow(detail, "同问");
        // Clearing the replied-to user and binding the same holder again through the adapter
        // checks that the row falls back to the reply's own text.
        detail.feedAdapter.getPosts().get(0).setReplyToUser(null);
        RecyclerView.ViewHolder holder = detail.recyclerView.getChildViewHolder(row);
        detail.feedAdapter.onBindViewHolder(holder, holder.getAdapterPosition());
        assertEquals("同问", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    /** A comment's zan and its long-press menu: copy and delete one's own, report another's. */
    @Test
    public void zansCopiesDeletesAndReportsComments() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        final FeedDetailActivity detail = FeedScreens.openDetail(6, FeedDetailActivity.OpenType.COMMON);
        final long thread = detail.feedAdapter.getFeed().getThreadId();

        FeedScreens.commentRow(detail, "这条裙子太仙了").findViewById(R.id.tv_zan_count).performClick();
        // The zanned comment is at index 1 of the server list, and its count becomes 1.
        FeedScreens.awaitServer(() -> FeedScreens.serverPosts(thread).get(1).getZanCount() == 1);

        FeedScreens.commentRow(detail, "已下单同款").performLongClick();
        // chooseItem picks a menu item by its label; copy puts the comment's text on the
        // clipboard.
        FeedScreens.chooseItem(detail.getString(R.string.action_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("已下单同款", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        FeedScreens.commentRow(detail, "这条裙子太仙了").performLongClick();
        FeedScreens.chooseItem(detail.getString(R.string.action_report));
        // Reporting asks for confirmation before the request is sent, and success shows a toast.
        FeedScreens.confirm();
        FeedScreens.awaitServer(() -> detail.getString(R.string.toast_report_success).equals(ShadowToast.getTextOfLatestToast()));

        FeedScreens.commentRow(detail, "已下单同款").performLongClick();
        FeedScreens.chooseItem(detail.getString(R.string.action_delete));
        // Deleting the user's own comment leaves one post on the server.
        FeedScreens.awaitServer(() -> FeedScreens.serverPosts(thread).size() == 1);
        // Scrolling to the end covers every row, not only the visible ones, so the deleted text is
        // gone from the whole list.
        assertFalse(FeedScreens.scrollToEnd(detail.recyclerView, () -> true).contains("已下单同款"));
    }
}
