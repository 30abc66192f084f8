/*
 * Tests QQ sign-in from the register screen, where the QQ account is read from shared preferences
 * named tencent_qq_account. The first test writes nothing there; a new user is created and sent on
 * to profile completion. The second test writes a male account before the activity is built, and
 * sign-in stops at a notice dialog.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWithQqTest {

    /** The QQ button on Register signs in with the device's QQ account; a new user goes on to finish her profile. */
    @Test
    public void qqSignInLogsInANewUser() throws Exception {
        TestServer.SERVER.baseUrl();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.ib_via_qq).performClick();
        // The register screen finishes once sign-in is done and profile completion has been
        // started.
        TestServer.idleUntil(register::isFinishing);

        // The profile screen gets the new nickname as an extra, and that same nickname is the
        // session's current user, which shows the QQ account was stored as logged in.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(PerfectMyInfoActivity.class.getName(), next.getComponent().getClassName());
        String nickname = next.getStringExtra("nickname");
        assertTrue(nickname.startsWith("QQ"));
        assertEquals(nickname, UserSessionManager.getInstance(register).getCurrentUser().getNickname());
    }

    /** A QQ account that is not a woman's is stopped with the notice dialog and goes nowhere. */
    @Test
    public void maleQqAccountIsStopped() throws Exception {
        TestServer.SERVER.baseUrl();
        // commit writes synchronously, so the account is in place before the register screen is
        // built and its QQ button is clicked; the gender value 男 is what leads to the stop.
        RuntimeEnvironment.getApplication().getSharedPreferences("tencent_qq_account", Context.MODE_PRIVATE).edit()
                .putString("openid", "MALE0001").putString("nickname", "QQ男").putString("gender", "男")
                .putString("figureurl_qq_2", "http://q.qlogo.cn/m").commit();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.ib_via_qq).performClick();
        // Waits for a dialog that contains the tv_has_known button, so any other dialog shown
        // first does not end the wait.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_has_known) != null);

        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop.isShowing());
        // Acknowledging the notice closes only the dialog: the register screen stays open and no
        // activity has been started.
        stop.findViewById(R.id.tv_has_known).performClick();
        assertFalse(stop.isShowing());
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
