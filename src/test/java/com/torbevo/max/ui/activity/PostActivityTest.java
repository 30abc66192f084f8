/*
 * Exercises the comment thread screen, which is opened with feed id, feed owner id, thread id and
 * reply count extras. The first test seeds 31 comments, checks the first page, scrolls to the end
 * and sends one more. The second removes a loaded comment's author and taps the comment. The third
 * keeps a new feed's detail open beside its thread and checks that a comment sent and then deleted
 * in the thread changes the detail's count and replies. FeedScreens does the scrolling, waiting
 * and menu choices.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.PostEntity;
import com.torbevo.max.model.TimelineEntity;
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
public class PostActivityTest {

    /** A feed's full comment thread pages to its end, and its input bar adds a comment at the top. */
    @Test
    public void pagesTheThreadAndAddsAComment() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        final long thread = FeedScreens.serverFeed(5).getThreadId();
        // 31 comments is one more than the first page of 30 checked below, so seeing all of them
        // needs a second page load.
        for (int i = 1; i <= 31; i++) {
            ApiClient.getInstance().createService(ReplyApi.class).addPost(thread, "楼" + i).execute();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("feedId", 5L)
                .putExtra("feedUserId", 10004L).putExtra("threadId", thread).putExtra("replyCount", 31);
        final PostActivity posts = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // Comments load asynchronously, so the list is polled until it has a row.
        TestServer.idleUntil(() -> posts.recyclerView.getChildCount() > 0);
        assertEquals(30, posts.adapter.getPosts().size());

        // scrollToEnd waits for loading to clear between scrolls and returns the text of the rows
        // it passed, each line ending in a newline.
        String shown = FeedScreens.scrollToEnd(posts.recyclerView, () -> !posts.loading);
        // Matching with the trailing newline keeps the check for the first comment from being met
        // by comments 10 to 19.
        assertTrue(shown, shown.contains("楼31\n") && shown.contains("楼1\n"));
        // The final line must be the no-more-comments footer, which shows paging stopped at the
        // end.
        assertTrue(shown, shown.endsWith(posts.getString(R.string.text_no_more_comments) + "\n"));

        posts.commentInput.setText("沙发");
        posts.findViewById(R.id.tv_send).performClick();
        // The server is polled until the thread's first post is the new text; the first row on
        // screen is then checked, which places the new comment at the top.
        FeedScreens.awaitServer(() -> FeedScreens.serverPosts(thread).get(0).getBody().equals("沙发"));
        assertTrue(FeedScreens.texts(posts.recyclerView.getChildAt(0)).contains("沙发"));
    }

    /** A comment whose author is gone shows no one's name and still opens a reply to it when tapped. */
    @Test
    public void commentWithoutAuthorShowsNoNameAndTakesAReply() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        TimelineEntity feed = FeedScreens.serverFeed(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("feedId", 2L)
                .putExtra("feedUserId", feed.getUserId()).putExtra("threadId", feed.getThreadId()).putExtra("replyCount", 1);
        final PostActivity posts = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> posts.recyclerView.getChildCount() > 0);
        PostEntity post = posts.adapter.getPosts().get(0);
        // The author is removed only on the loaded entity and the adapter is rebound; nothing
        // changes on the server.
        post.setUser(null);
        posts.adapter.notifyDataSetChanged();
        // Waits for the rebind to be laid out before the row is read.
        TestServer.idleUntil(() -> !posts.recyclerView.isLayoutRequested());
        assertEquals("", ((TextView) posts.recyclerView.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        posts.recyclerView.getChildAt(0).performClick();
        // Tapping the comment sets subThreadId to that comment's post id, the one a reply will
        // target.
        assertEquals(post.getPostId(), posts.subThreadId);
    }

    /** On my new feed, a comment sent in the thread, then deleted there, shows in and then leaves the feed's open detail. */
    @Test
    public void commentSentAndDeletedInTheThreadReachesTheFeedDetail() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        // A feed published now by this account starts with no comments, which matches the
        // replyCount 0 extra below.
        TimelineEntity feed = ApiClient.getInstance().createService(FeedApi.class).publishFeed("{\"content\":{\"text\":\"新入的包\","
                + "\"images\":[{\"imageUrl\":\"seed/d7ccc8_300x400.png\",\"imageWidth\":300,\"imageHeight\":400}]}}").execute().body().getFeed();
        // The detail is opened first and stays alive, so the thread screen's changes must reach a
        // detail that is already open.
        final FeedDetailActivity detail = FeedScreens.openDetail(feed.getFeedId(), FeedDetailActivity.OpenType.COMMON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("feedId", feed.getFeedId())
                .putExtra("feedUserId", feed.getUserId()).putExtra("threadId", feed.getThreadId()).putExtra("replyCount", 0);
        final PostActivity posts = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> !posts.loading);

        posts.commentInput.setText("同款在哪买");
        posts.findViewById(R.id.tv_send).performClick();
        // A reply count of 1 on the detail shows the sent comment reached it.
        TestServer.idleUntil(() -> detail.feedAdapter.getFeed().getReplyCount() == 1);
        assertEquals("同款在哪买", detail.feedAdapter.getReplies().get(0).getBody());

        // Waits for a laid-out row before long-pressing its content.
        TestServer.idleUntil(() -> posts.recyclerView.getChildCount() > 0 && !posts.recyclerView.isLayoutRequested());
        posts.recyclerView.getChildAt(0).findViewById(R.id.tv_content).performLongClick();
        // The long press opens an item menu, from which delete is chosen.
        FeedScreens.chooseItem(posts.getString(R.string.action_delete));
        // The detail's count returning to 0 shows the deletion reached it too.
        TestServer.idleUntil(() -> detail.feedAdapter.getFeed().getReplyCount() == 0);
        assertTrue(detail.feedAdapter.getReplies().isEmpty());
    }
}
