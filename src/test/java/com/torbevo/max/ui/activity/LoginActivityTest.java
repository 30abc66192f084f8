/*
 * Tests password login twice: once from the main screen's Mine tab through to the logged-in
 * profile, and once with a wrong password that is refused. Both run against the test server, and
 * success shows as the login screen finishing while the main screen beneath it updates.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The Mine tab's Login button opens the form; a mobile and password log in and Mine shows the user. */
    @Test
    public void logsInWithMobileAndPasswordFromMine() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator)).getChildAt(2).performClick();
        // The login button clicked here is found on the main screen only after child 2 of the tab
        // indicator is selected.
        main.findViewById(R.id.btn_login).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();

        login.phoneInput.setText("13800000002");
        login.passwordInput.setText("123456");
        // The assertion shows that a mobile and password are enough to enable the button.
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        // Only the login screen finishes; the main screen stays alive and its Mine page is
        // expected to switch to the logged-in layout.
        TestServer.idleUntil(login::isFinishing);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_container_mine_login).getVisibility());
        // The nickname can be filled in after the layout switch, so it is waited for rather than
        // asserted at once.
        TestServer.idleUntil(() -> "Coco酱".equals(((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    /** A wrong password keeps the form open and shows the server's message. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        TestServer.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("13800000002");
        login.passwordInput.setText("654321");
        login.loginButton.performClick();
        // Waiting on the toast text also waits for the login request to come back.
        TestServer.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
