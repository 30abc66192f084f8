/*
 * Tests WeChat sign-in from the login screen. The shadow package manager reports the WeChat
 * package as installed, and WXEntryActivity is then built from the intent the app started, which
 * completes the sign-in.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWithWechatTest {

    /** The WeChat button signs in through WeChat and WXEntryActivity; a new user goes on to finish her profile. */
    @Test
    public void wechatSignInLogsInANewUser() throws Exception {
        TestServer.SERVER.baseUrl();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a PackageInfo named com.tencent.mm, so the package manager reports that
        // package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.ib_via_wechat).performClick();
        // The started intent is read from the application's shadow, and it names WXEntryActivity
        // directly.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building and setting up WXEntryActivity with that intent drives the sign-in, after which
        // the login screen finishes.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        TestServer.idleUntil(login::isFinishing);

        // A new user is sent to profile completion with a generated nickname starting 微信用户, and
        // the session's current user carries the same name.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PerfectMyInfoActivity.class.getName(), next.getComponent().getClassName());
        String nickname = next.getStringExtra("nickname");
        assertTrue(nickname.startsWith("微信用户"));
        assertEquals(nickname, UserSessionManager.getInstance(login).getCurrentUser().getNickname());
    }
}
