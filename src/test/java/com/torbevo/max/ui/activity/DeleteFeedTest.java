/*
 * Logs in as the author of feed 7, opens its detail, chooses delete from the menu popup and
 * accepts the confirmation. The detail must then finish. A fresh request for feed 7 through the
 * API client must fail, which shows the server no longer holds it.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteFeedTest {

    /** The author's menu deletes the feed after a confirmation, and the detail closes. */
    @Test
    public void deletesOwnFeed() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        final FeedDetailActivity detail = FeedScreens.openDetail(7, FeedDetailActivity.OpenType.COMMON);

        detail.findViewById(R.id.iv_menu).performClick();
        FeedScreens.chooseItem(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView(),
                detail.getString(R.string.action_delete));
        FeedScreens.confirm();
        TestServer.idleUntil(detail::isFinishing);
        // isSuccess is false for any non-2xx response, so this passes only once the server stops
        // returning the feed.
        assertFalse(ApiClient.getInstance().createService(FeedApi.class).getFeedDetail(7, null, 0).execute().isSuccess());
    }
}
