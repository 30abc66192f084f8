/*
 * Follows likes from the UI to the server: one tapped on a topic row in MainActivity's second tab,
 * one tapped on a reply in TopicDetailActivity, and a cancel made directly through TopicManager.
 * topic fetches topic 5's detail synchronously, and each wait polls it until the server shows the
 * change. ScreenText finds a row by its visible text before its like view is clicked.
 */
package com.torbevo.max.service;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.response.TopicDetailResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall-screen qualifier lets more list rows be laid out at once, so rows found by text do not
 * need scrolling into view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TopicManagerTest {

    private static TopicDetailResponse topic(long id) throws Exception {
        return ApiClient.getInstance().createService(TopicApi.class).getTopicDetail(id).execute().body();
    }

    /** Likes on a topic in the Circle list and on a reply in the topic reach the server; a cancel takes one back. */
    @Test
    public void likesOnTopicsAndRepliesReachTheServer() throws Exception {
        TestServer.logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator)).getChildAt(1).performClick();
        // Clicking child 1 of the tab indicator selects the second tab, whose list is rv_circle.
        View page = main.findViewById(R.id.rv_circle);
        TestServer.idleUntil(() -> ScreenText.find(page, "晒晒我的新风衣") != null);
        TextView like = (TextView) ScreenText.row(page, "晒晒我的新风衣").findViewById(R.id.tv_zan_count);
        like.performClick();
        // The count reads "1" straight after the click, before any wait, so the view updates
        // before the server answers.
        assertEquals("1", like.getText().toString());
        TestServer.idleUntil(() -> topic(5).getTopic().isHasZaned());

        // The topic id goes in as a long, 5L, under "param_topic_id".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("param_topic_id", 5L);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        View list = detail.findViewById(R.id.rv_topic_detail);
        TestServer.idleUntil(() -> ScreenText.find(list, "好酷") != null);
        ScreenText.row(list, "好酷").findViewById(R.id.tv_zan_count).performClick();
        // The "好酷" reply is expected to be the first post of topic 5; its count reaching 1 shows
        // the reply like arrived.
        TestServer.idleUntil(() -> topic(5).getPosts().get(0).getZanCount() == 1);
        assertTrue(topic(5).getPosts().get(0).isHasZaned());

        // Calling unsubscribe with "topic" and id 5 is what takes the topic like back; the wait
        // ends when the server's count returns to 0.
        TopicManager.getInstance().unsubscribe("topic", 5);
        TestServer.idleUntil(() -> topic(5).getTopic().getZanCount() == 0);
    }
}
