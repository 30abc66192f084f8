/*
 * Checks that opening MainActivity sends the logged-in user's JPush registration ID to the test
 * server and that logout clears it. The test first waits for JPush to produce a non-empty
 * registration ID, then polls TestServer.SERVER.pushRegistration for the user after login and
 * again after logout.
 */
package com.torbevo.max.service;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.torbevo.max.TestServer;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

    /** The main screen registers a logged-in user's push device with the server, and logging out removes it. */
    @Test
    public void mainScreenRegistersThePushDeviceAndLogoutRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ID is compared with the server's value below, so it must be non-empty before the
        // main screen starts.
        TestServer.idleUntil(() -> !JPushInterface.getRegistrationID(app).isEmpty());
        UserEntity user = TestServer.logIn("13800000002");

        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> TestServer.SERVER.pushRegistration(user.getUserId()) != null);
        // The server must hold exactly the ID JPush reports, not merely some value.
        assertEquals(JPushInterface.getRegistrationID(app), TestServer.SERVER.pushRegistration(user.getUserId()));

        UserSessionManager.getInstance(app).logout();
        // Removal finishes after logout returns, so the test polls until the server's entry for
        // the user is null.
        TestServer.idleUntil(() -> TestServer.SERVER.pushRegistration(user.getUserId()) == null);
    }
}
