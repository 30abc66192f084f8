/*
 * Opens the main screen, switches to its second bottom tab, and waits until a known circle name
 * appears. It then taps that circle's row and a topic's row and checks the screen and id each
 * started intent carries. ScreenText finds views and their rows by the text they show.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.ScreenText;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.CircleDetailActivity;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    /** The Circle tab shows the circles and the hot topics; taps open a circle and a topic. */
    @Test
    public void circleTabShowsCirclesAndTopics() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator)).getChildAt(1).performClick();
        View page = main.findViewById(R.id.rv_circle);
        // find returns null until the circle data has been bound into the page.
        TestServer.idleUntil(() -> ScreenText.find(page, "好物分享") != null);

        ScreenText.row(page, "好物分享").performClick();
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        // The circle id is read as an int and the topic id as a long, each with the matching
        // getter. A getter of the wrong type would return the default 0.
        assertEquals(2, circle.getIntExtra("param_circle_id", 0));

        ScreenText.row(page, "百元内的宝藏针织衫").performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(3L, topic.getLongExtra("param_topic_id", 0));
    }
}
