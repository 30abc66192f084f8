/*
 * Tests the new followers screen, using RelationApi follows made from other accounts before the
 * screen opens. The first test follows back from a row and confirms on the server that user
 * 10001's followees now include 10006. The second adds a newer follower and refreshes, then fails
 * a page load through NewFollowPageCallback and reloads to clear the error.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewFollowActivityTest {

    /** A new follower is listed; I follow back from the row, and a tap opens the follower's page. */
    @Test
    public void listsNewFollowerAndFollowsBack() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000006");
        RelationApi relations = ApiClient.getInstance().createService(RelationApi.class);
        // The follow is made before the screen exists, and it is what the screen lists once opened
        // under the next account.
        relations.follow(10001).execute();
        TestServer.logIn("13800000001");

        NewFollowActivity activity = Robolectric.buildActivity(NewFollowActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("街拍达人", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());

        // Following back is asynchronous, so the server's followee list for 10001 is polled until
        // 10006 appears; page 0 with size 50 has to contain it.
        row.findViewById(R.id.tv_follow).performClick();
        TestServer.idleUntil(() -> {
            for (UserEntity u : relations.listFollowees(10001, 0, 50).execute().body().getFollowees()) {
                if (u.getUserId() == 10006) {
                    return true;
                }
            }
            return false;
        });

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), opened.getComponent().getClassName());
        // The user id is read from the extras bundle as a long.
        assertEquals(10006L, opened.getExtras().getLong("user_id"));
    }

    /** A pull-to-refresh lists a newer follower above the first; after a failed load, reload lists them with the error gone. */
    @Test
    public void refreshListsNewerFollowerAndReloadClearsTheError() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000006");
        ApiClient.getInstance().createService(RelationApi.class).follow(10005).execute();
        TestServer.logIn("13800000005");
        NewFollowActivity activity = Robolectric.buildActivity(NewFollowActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);

        TestServer.logIn("13800000004");
        ApiClient.getInstance().createService(RelationApi.class).follow(10005).execute();
        TestServer.logIn("13800000005");
        // onRefresh is called directly in place of the pull gesture.
        activity.onRefresh();
        // Waits for loading to clear and for layout to settle before reading children by index.
        TestServer.idleUntil(() -> !activity.loading && !list.isLayoutRequested());
        // Children 0 and 1 are the two rows, with the newer follower above the earlier one.
        assertEquals("小美", ((TextView) list.getChildAt(0).findViewById(R.id.tv_reply_user_nickname)).getText().toString());
        assertEquals("街拍达人", ((TextView) list.getChildAt(1).findViewById(R.id.tv_reply_user_nickname)).getText().toString());

        // A callback built for this activity with 0 is failed by hand with an IOException, which
        // puts the screen into its network error state.
        new NewFollowPageCallback(activity, 0).onFailure(new java.io.IOException("offline"));
        activity.findViewById(R.id.btn_reload).performClick();
        // The reload is done when the refresh indicator stops and layout settles; by then the
        // error view should be hidden and the list shown again.
        TestServer.idleUntil(() -> !activity.swipeRefresh.isRefreshing() && !list.isLayoutRequested());
        assertEquals(View.GONE, activity.networkErrorView.getVisibility());
        assertEquals(View.VISIBLE, activity.swipeRefresh.getVisibility());
    }
}
