/*
 * Opens feed 2 while logged out and tries its three signed-in actions in turn. Each action must
 * start the login screen. None may change data: the zan count stays at 2, and the thread still
 * holds exactly one comment on the server.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedActionsNeedLoginTest {

    /** Logged out, zanning, favouriting and commenting open the login screen and change nothing. */
    @Test
    public void loggedOutActionsOpenLogin() throws Exception {
        TestServer.SERVER.baseUrl();
        FeedDetailActivity detail = FeedScreens.openDetail(2, FeedDetailActivity.OpenType.COMMON);

        detail.zanCountText.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the action just before it.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", detail.zanCountText.getText().toString());
        detail.favButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_comment_input).performClick();
        detail.commentInput.setText("路过");
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // serverPosts asks for up to 100 posts, so a size of 1 means the typed comment was not
        // added.
        assertEquals(1, FeedScreens.serverPosts(detail.feedAdapter.getFeed().getThreadId()).size());
    }
}
