/*
 * Robolectric tests of a circle screen. It holds a hottest-topics fragment and a latest-topics
 * fragment, each with its own list, and a post button. The open helper builds the screen for a
 * circle id against the shared TestServer. The titles helper reads the visible rows of every
 * fragment of a given class. The tests check ordering, paging after topics are published straight
 * through the API, and the login check on the post button.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.fragment.HottestTopicFragment;
import com.torbevo.max.ui.fragment.LatestTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest {

    /**
     * The circle id is sent as an int extra, matching what the publisher intent is later expected
     * to carry.
     */
    private static CircleDetailActivity open(int circleId) {
        TestServer.SERVER.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("param_circle_id", circleId);
        return Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads only the laid-out children of each matching fragment's list, so the result reflects
     * visible rows, not the adapter size.
     */
    private static List<String> titles(CircleDetailActivity circle, Class<? extends Fragment> tab) {
        List<String> shown = new ArrayList<>();
        for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.rv_well_chosen_topic);
                for (int i = 0; i < list.getChildCount(); i++) {
                    shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
                }
            }
        }
        return shown;
    }

    /** A circle shows its name over the hottest and latest topics, and its post button opens the topic publisher. */
    @Test
    public void circleShowsHottestAndLatestTopicsAndPosts() throws Exception {
        // Logging in before the circle opens lets the post button go to the publisher.
        TestServer.logIn("13800000001");
        CircleDetailActivity circle = open(1);
        TestServer.idleUntil(() -> titles(circle, LatestTopicFragment.class).size() == 2
                && titles(circle, HottestTopicFragment.class).size() == 2);

        assertEquals("穿搭求助", ((CollapsingToolbarLayout) circle.findViewById(R.id.collapsing_toolbar)).getTitle());
        // The hottest list orders the same two topics the other way from the latest list.
        assertEquals(Arrays.asList("梨形身材怎么选裤子？", "婚礼伴娘穿什么颜色好"), titles(circle, HottestTopicFragment.class));
        assertEquals(Arrays.asList("婚礼伴娘穿什么颜色好", "梨形身材怎么选裤子？"), titles(circle, LatestTopicFragment.class));

        circle.findViewById(R.id.iv_publish).performClick();
        Intent pub = shadowOf(circle).getNextStartedActivity();
        assertEquals(PubTopicActivity.class.getName(), pub.getComponent().getClassName());
        assertEquals(1, pub.getIntExtra("param_circle_id", 0));
    }

    /** Scrolling to the end of the latest topics appends the next page to the first. */
    @Test
    public void latestTopicsPageOnToTheEnd() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000001");
        // Publishes 30 topics in section 3 through TopicApi, then opens circle 3. Each call must
        // succeed, or the later counts would be off.
        for (int i = 0; i < 30; i++) {
            assertTrue(ApiClient.getInstance().createService(TopicApi.class).publishTopic("{\"sectionId\":3,\"title\":\"晒单 "
                    + i + "\",\"content\":{\"text\":\"新入手的单品\"}}").execute().isSuccess());
        }
        CircleDetailActivity circle = open(3);
        // A one-element array lets the lambda below store the list, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        TestServer.idleUntil(() -> {
            for (Fragment f : circle.getSupportFragmentManager().getFragments()) {
                if (f instanceof LatestTopicFragment) {
                    list[0] = (RecyclerView) f.getView().findViewById(R.id.rv_well_chosen_topic);
                }
            }
            // The first page has loaded once the adapter holds 30 items.
            return list[0] != null && list[0].getAdapter().getItemCount() == 30;
        });
        TestServer.idleUntil(() -> {
            // Each poll scrolls far down to reach the end. The count growing from 30 to 31 shows
            // the next page was appended.
            list[0].scrollBy(0, 100000);
            return list[0].getAdapter().getItemCount() == 31;
        });
    }

    /** Logged out, the post button asks for a login instead. */
    @Test
    public void postButtonAsksALoggedOutUserToLogIn() {
        // The screen is built first and the session cleared after, so the post button sees a
        // logged-out user only at click time.
        CircleDetailActivity circle = open(1);
        com.torbevo.max.service.UserSessionManager.getInstance(circle).logout();
        circle.findViewById(R.id.iv_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }
}
