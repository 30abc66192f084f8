/*
 * Checks password reset. From login's forgot-password link, a voice code is chosen from a dialog
 * list, and the issued code and a new password are entered. Finishing logs the user in and closes
 * both the reset and the login screens. The second test sends an SMS code, enters a wrong one, and
 * expects the server's error toast with the screen left open.
 */
package com.torbevo.max.ui.activity;

import android.view.ViewGroup;
import android.widget.ListView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /** From Login's "forgot password" link, a voice code resets the password and logs the user in; both screens close. */
    @Test
    public void resetsThePasswordWithAVoiceCode() throws Exception {
        TestServer.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        reset.phoneInput.setText("13800000003");
        reset.checkByAudioView.performClick();
        // The voice button opens a dialog whose custom area holds a list as its first child; the
        // first entry of that list is picked next.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        // performItemClick needs a row view, which is built from the adapter for position 0 rather
        // than taken from the list's children.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // As with SMS, the voice button disables once a code is sent.
        TestServer.idleUntil(() -> !reset.checkByAudioView.isEnabled());
        reset.checkCodeInput.setText(TestServer.SERVER.lastCode("13800000003"));
        reset.passwordInput.setText("newpass1");
        assertTrue(reset.finishButton.isEnabled());
        reset.finishButton.performClick();
        TestServer.idleUntil(reset::isFinishing);

        // A successful reset closes the login screen too, not only the reset screen.
        assertTrue(login.isFinishing());
        // The session now holds the reset account, identified by its nickname.
        assertEquals("森林系女孩", UserSessionManager.getInstance(reset).getCurrentUser().getNickname());
        assertTrue(ApiClient.getInstance().createService(AccountService.class)
                .loginByMobile("13800000003", "newpass1").execute().isSuccess());
    }

    /** A wrong code is refused with the server's message and the screen stays. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        TestServer.SERVER.baseUrl();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        reset.phoneInput.setText("13800000004");
        reset.checkBySmsView.performClick();
        TestServer.idleUntil(() -> !reset.checkBySmsView.isEnabled());
        // The "x" prefix makes the code differ from the issued one while keeping it non-empty.
        reset.checkCodeInput.setText("x" + TestServer.SERVER.lastCode("13800000004"));
        reset.passwordInput.setText("newpass1");
        reset.finishButton.performClick();
        // The error arrives only after the request returns, so the test polls until the toast
        // matches.
        TestServer.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }
}
