/*
 * Checks the recommended-expert screen for a logged-in user. Four rows load, one row is clicked to
 * untick it, and the button that goes into the app follows the rest. The test confirms the follows
 * by reading the user's followees from RelationApi.
 */
package com.torbevo.max.ui.activity;

import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendedDarenActivityTest {

    /** The new user sees the experts ticked, unticks one, and follows the others on entering the app. */
    @Test
    public void followsTheExpertsLeftTicked() throws Exception {
        // Called before logging in; its return value is not used.
        TestServer.SERVER.baseUrl();
        UserEntity me = TestServer.logIn("13800000005");
        RecommendedDarenActivity daren = Robolectric.buildActivity(RecommendedDarenActivity.class).setup().get();
        // Waits for four laid-out rows. Row 1 is then the second expert, whose nickname is checked
        // next.
        TestServer.idleUntil(() -> daren.recyclerView.getChildCount() == 4);
        assertEquals("Coco酱", ((TextView) daren.recyclerView.getChildAt(1).findViewById(R.id.tv_nickname)).getText().toString());

        // Clicking the row unticks it. The ids asserted below expect 10002 to be the one left
        // unfollowed.
        daren.recyclerView.getChildAt(1).performClick();
        daren.findViewById(R.id.bt_to_app).performClick();
        TestServer.idleUntil(daren::isFinishing);

        List<Long> followed = new ArrayList<>();
        for (UserEntity u : ApiClient.getInstance().createService(RelationApi.class)
                .listFollowees(me.getUserId(), 0, 30).execute().body().getFollowees()) {
            followed.add(u.getUserId());
        }
        // Containment is checked rather than equality, so followees that already existed do not
        // fail the test.
        assertTrue(followed.containsAll(java.util.Arrays.asList(10001L, 10003L, 10006L)));
        assertTrue(!followed.contains(10002L));
    }
}
