/*
 * Runs the Weibo button end to end against the test server and finishes with the login screen
 * closed and the profile completion screen started.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWithWeiboTest {

    /** The Weibo button on Login signs in with the device's Weibo account; a new user goes on to finish her profile. */
    @Test
    public void weiboSignInLogsInANewUser() throws Exception {
        TestServer.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.ib_via_weibo).performClick();
        // The login screen finishing marks sign-in as done, and only after that is the next
        // started intent read.
        TestServer.idleUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PerfectMyInfoActivity.class.getName(), next.getComponent().getClassName());
        // The generated nickname starts with 微博用户 and matches the session's current user, so the
        // same account was stored.
        String nickname = next.getStringExtra("nickname");
        assertTrue(nickname.startsWith("微博用户"));
        assertEquals(nickname, UserSessionManager.getInstance(login).getCurrentUser().getNickname());
    }
}
