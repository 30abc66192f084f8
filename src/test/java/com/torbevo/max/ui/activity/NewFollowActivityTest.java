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
        relations.follow(10001).execute();
        TestServer.logIn("13800000001");

        NewFollowActivity activity = Robolectric.buildActivity(NewFollowActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("街拍达人", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());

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
        assertEquals(10006L, opened.getExtras().getLong("user_id"));
    }
}
