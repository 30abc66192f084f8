/*
 * Opens the home screen's follow tab while logged out, checks the log-in prompt, and checks that
 * its button opens the login screen. It then logs in and posts a session change so the open tab
 * reloads. The reloaded list must hold six feeds by exactly three authors.
 */
package com.torbevo.max.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.adapter.FeedAdapter;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.ui.activity.LoginActivity;
import com.torbevo.max.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FollowFeedFragmentTest {

    /** Logged out, the follow tab asks to log in; once logged in it shows the feeds of the people followed and one's own. */
    @Test
    public void followTabAsksToLogInThenShowsFollowedFeeds() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_home)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_follow_feed);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_not_login).getVisibility());
        // While the prompt shows, the list itself must be hidden.
        assertEquals(View.GONE, list.getVisibility());
        main.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn("13800000004");
        // Notifies listeners of the session change, so the tab already on screen can reload
        // without rebuilding the activity.
        UserSessionManager.getInstance(main).postUserChanged(true);
        // A nickname view exists only once a feed row is bound.
        TestServer.idleUntil(() -> list.findViewById(R.id.tv_nickname) != null);

        assertEquals(View.GONE, main.findViewById(R.id.layout_not_login).getVisibility());
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        Set<Long> authors = new HashSet<>();
        // The ids are gathered into a set, so the check passes only if each of the three authors
        // appears at least once and no other author appears.
        for (TimelineEntity feed : adapter.getData()) {
            authors.add(feed.getUser().getUserId());
        }
        assertEquals(6, adapter.getData().size());
        assertEquals(new HashSet<>(Arrays.asList(10001L, 10002L, 10004L)), authors);
    }
}
