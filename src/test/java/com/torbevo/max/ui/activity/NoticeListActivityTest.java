/*
 * Opens the notice list twice. The first time is as an account with no new comments, where only
 * the empty tip should appear. The second time is after another account comments on one of the
 * first account's feeds. The comment's thread id comes from the feed detail response, and each
 * logIn call sets which account the following steps act as.
 */
package com.torbevo.max.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.service.api.ReplyApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    /** The notice list shows the new comments on my feeds, or its empty tip when there are none. */
    @Test
    public void listsNoticesOrTheEmptyTip() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000001");
        NoticeListActivity empty = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // The tip view is waited for because it is only present once the empty result has arrived.
        TestServer.idleUntil(() -> empty.findViewById(R.id.tv_no_notice_tips) != null);
        assertEquals("暂无新通知", ((TextView) empty.findViewById(R.id.tv_no_notice_tips)).getText().toString());

        TestServer.logIn("13800000004");
        // Feed 11's detail supplies the thread id that addPost writes the comment into.
        long thread = ApiClient.getInstance().createService(FeedApi.class).getFeedDetail(11, "", 10).execute()
                .body().getFeed().getThreadId();
        ApiClient.getInstance().createService(ReplyApi.class).addPost(thread, "求链接").execute();
        TestServer.logIn("13800000001");

        // A new activity is built so the list loads again now that the comment exists; the first
        // instance still shows the empty tip.
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Rows come from an asynchronous load, so position 0 is polled until it has a view.
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("小美", ((TextView) row.findViewById(R.id.tv_reply_user_nickname)).getText().toString());
        assertEquals("求链接", ((TextView) row.findViewById(R.id.tv_user_reply_content)).getText().toString());
    }
}
