/*
 * Checks the screen that posts a reply to a topic. One test reaches it from a topic's comment bar,
 * sends a reply, and then finds it in the still-open topic list and first in the API's post list.
 * The other test opens it for a topic id the server does not know and expects the server's toast,
 * with the screen left open. The h1200dp qualifier gives a tall screen, so more rows of the topic
 * detail list are laid out where their text can be found.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PubTopicPostActivityTest {

    /**
     * Sets the text and presses the toolbar's send item without waiting; callers poll for the
     * outcome.
     */
    private static void send(PubTopicPostActivity pub, String text) {
        ((EditText) pub.findViewById(R.id.et_content)).setText(text);
        ScreenText.find(pub.findViewById(R.id.tool_bar), "发送").performClick();
    }

    /** A reply written from a topic's comment bar is published and joins the topic's replies. */
    @Test
    public void replyJoinsTheTopic() throws Exception {
        TestServer.logIn("13800000006");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("param_topic_id", 4L);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        // The topic's title must be on screen before the comment bar is used, which shows the
        // topic has loaded.
        TestServer.idleUntil(() -> ScreenText.find(topic.findViewById(R.id.rv_topic_detail), "棉麻控的好物清单") != null);
        topic.findViewById(R.id.tv_comment_input).performClick();
        // The comment-bar click queues an intent, and building from it carries whatever topic
        // extras the detail screen put there.
        PubTopicPostActivity pub = Robolectric.buildActivity(PubTopicPostActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();

        send(pub, "亚麻衬衫也很好穿");
        TestServer.idleUntil(pub::isFinishing);
        // The reply must appear in the topic screen that stayed open underneath, without reopening
        // it.
        TestServer.idleUntil(() -> ScreenText.find(topic.findViewById(R.id.rv_topic_detail), "亚麻衬衫也很好穿") != null);
        // The reply is expected as the first post returned for topic 4.
        assertEquals("亚麻衬衫也很好穿", ApiClient.getInstance().createService(TopicApi.class)
                .listTopicPosts(4, 1, 0, 30).execute().body().getPosts().get(0).getContent().getText());
    }

    /** A reply to a topic that is gone shows the server's word and the screen stays open. */
    @Test
    public void replyToADeletedTopicIsRefused() throws Exception {
        TestServer.logIn("13800000006");
        // Topic id 999 is opened directly, with no topic screen behind it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PubTopicPostActivity.class).putExtra("param_topic_id", 999L);
        PubTopicPostActivity pub = Robolectric.buildActivity(PubTopicPostActivity.class, open).setup().get();
        send(pub, "还在吗");
        // The toast comes only after the request returns, so the test polls until it matches the
        // server's message.
        TestServer.idleUntil(() -> "该话题已被删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pub.isFinishing());
    }
}
