/*
 * Publishes a reply to topic 3 as one account, then switches to the topic owner and opens the
 * notice screen. Because the account logged in last is the one later calls act as, the order of
 * the two logIn calls matters. The test waits for the first row and checks its texts, then clicks
 * the row and its reply button. Finally it rebinds the same row with a notice that has no sender.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewTopicPostActivityTest {

    /** A reply to my topic is listed; a tap opens the topic and its reply button the reply screen. */
    @Test
    public void listsReplyToMyTopic() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000002");
        ApiClient.getInstance().createService(TopicApi.class)
                .publishTopicPost("{\"topicId\":3,\"content\":{\"text\":\"第二件最好看\"}}").execute();
        TestServer.logIn("13800000001");

        NewTopicPostActivity activity = Robolectric.buildActivity(NewTopicPostActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The list is filled by an asynchronous load, so position 0 is polled until it has a view;
        // reading it straight after setup could find nothing.
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Coco酱", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("第二件最好看", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("回复了我的话题：百元内的宝藏针织衫", ((TextView) row.findViewById(R.id.tv_reply_to_content)).getText().toString());

        row.performClick();
        // The row tap starts the topic detail, passing the topic id 3 that the reply was posted to
        // as a long extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3L, opened.getLongExtra("param_topic_id", 0));
        // Each getNextStartedActivity call takes one started intent off the queue, so the reply
        // screen's intent is read after the row's was already taken.
        row.findViewById(R.id.tv_reply).performClick();
        assertEquals(PubTopicPostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A notice without a sender, bound into this row, shows no name and its avatar opens nothing.
        activity.adapter.getNotice(0).setFromUser(null);
        // Rebinding position 0 into the view holder already on screen applies the null sender to
        // that row without loading again from the server.
        activity.adapter.onBindViewHolder(list.getChildViewHolder(row), 0);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        row.findViewById(R.id.riv_avatar).performClick();
        // Null means the avatar click started nothing, since the two intents started earlier were
        // already taken above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
