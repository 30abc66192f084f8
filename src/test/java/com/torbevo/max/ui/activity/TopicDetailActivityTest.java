/*
 * Checks TopicDetailActivity against topics on the server: what it shows, the like in its bottom
 * bar, and the author's deletions. The h1200dp qualifier gives a tall screen, so more rows of the
 * list are laid out for ScreenText to find. Each test opens a topic through open, which waits for
 * a named reply, and then checks the effects by calling TopicApi directly and not only the screen.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TopicDetailActivityTest {

    /**
     * Builds the activity with the topic id extra and idles until the given reply text is found in
     * the list, so the list has been filled before any assertion.
     */
    private static TopicDetailActivity open(long topicId, String shownReply) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("param_topic_id", topicId);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> ScreenText.find(topic.findViewById(R.id.rv_topic_detail), shownReply) != null);
        return topic;
    }

    /** A topic shows its title, text and replies, and its comment bar opens the reply screen. */
    @Test
    public void topicShowsItsRepliesAndOpensTheReplyScreen() throws Exception {
        TestServer.logIn("13800000001");
        TopicDetailActivity topic = open(1, "深色系更显瘦");
        View list = topic.findViewById(R.id.rv_topic_detail);
        assertNotNull(ScreenText.find(list, "梨形身材怎么选裤子？"));
        assertNotNull(ScreenText.find(list, "大腿粗，求推荐显瘦的裤子款式"));
        assertNotNull(ScreenText.find(list, "选高腰直筒阔腿裤"));

        topic.findViewById(R.id.tv_comment_input).performClick();
        Intent reply = shadowOf(topic).getNextStartedActivity();
        assertEquals(PubTopicPostActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(1L, reply.getLongExtra("param_topic_id", 0));
    }

    /** The like in the bottom bar reaches the server, so the topic stays liked on reopening. */
    @Test
    public void bottomBarLikeReachesTheServer() throws Exception {
        TestServer.logIn("13800000003");
        TopicDetailActivity topic = open(1, "深色系更显瘦");
        // The count before the tap comes from the adapter's topic, so the later check expects
        // exactly one more on the server.
        int before = topic.adapter.getTopic().getZanCount();
        topic.zanCountText.performClick();
        TopicApi api = ApiClient.getInstance().createService(TopicApi.class);
        // Idling polls the server until it reports the topic liked, and only then is the count
        // compared.
        TestServer.idleUntil(() -> api.getTopicDetail(1).execute().body().getTopic().isHasZaned());
        assertEquals(before + 1, api.getTopicDetail(1).execute().body().getTopic().getZanCount());
    }

    /** The author deletes a reply by a long press, then the topic from the menu. */
    @Test
    public void authorDeletesAReplyAndTheTopic() throws Exception {
        TestServer.logIn("13800000005");
        // This account opens topic 2 as its author, so both the reply and the topic can be
        // deleted.
        TopicDetailActivity topic = open(2, "浅香槟色很安全");
        View list = topic.findViewById(R.id.rv_topic_detail);
        ScreenText.row(list, "浅香槟色很安全").performLongClick();
        ListView items = ScreenText.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The first item of the long-press dialog is clicked as the delete choice.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        TestServer.idleUntil(() -> ScreenText.find(list, "浅香槟色很安全") == null);
        TopicApi api = ApiClient.getInstance().createService(TopicApi.class);
        // The server must report no replies left on topic 2.
        assertEquals(0, api.listTopicPosts(2, 1, 0, 30).execute().body().getTotal());

        ((Toolbar) topic.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        // button1 is the dialog's positive button, which confirms deleting the topic.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestServer.idleUntil(topic::isFinishing);
        // After the deletion, asking for the topic detail no longer succeeds.
        assertFalse(api.getTopicDetail(2).execute().isSuccess());
    }
}
