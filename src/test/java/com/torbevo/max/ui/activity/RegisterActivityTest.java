/*
 * Checks registration. From the login screen's register link, a fresh mobile asks for an SMS code,
 * reads it back from the test server, sets a password and moves on to the profile screen; the same
 * credentials then log in through AccountService. The second test uses a mobile the server already
 * knows and expects a dialog whose positive button opens login and closes the register screen.
 */
package com.torbevo.max.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.AccountService;
import com.torbevo.max.service.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** From Login's register link, a new mobile gets an SMS code and registers; the password then logs in. */
    @Test
    public void registersWithAnSmsCode() throws Exception {
        TestServer.SERVER.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Login closes itself when it opens registration.
        login.findViewById(R.id.tv_register).performClick();
        assertTrue(login.isFinishing());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        register.phoneInput.setText("13900000011");
        register.checkBySmsView.performClick();
        // The SMS button is disabled once a code has been sent, so its disabled state marks the
        // request as done and the code as readable.
        TestServer.idleUntil(() -> !register.checkBySmsView.isEnabled());
        // Fills in the code the test server issued for this mobile.
        register.checkCodeInput.setText(TestServer.SERVER.lastCode("13900000011"));
        register.passwordInput.setText("abc12345");
        // Next must be enabled once phone, code and password are all filled.
        assertTrue(register.nextButton.isEnabled());
        register.nextButton.performClick();
        // The screen finishes only after the server has accepted the registration.
        TestServer.idleUntil(register::isFinishing);

        assertEquals(PerfectMyInfoActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Logging in through the API shows the account was stored with this password.
        assertTrue(ApiClient.getInstance().createService(AccountService.class)
                .loginByMobile("13900000011", "abc12345").execute().isSuccess());
    }

    /** A mobile already registered (409) offers a dialog that goes to Login. */
    @Test
    public void registeredMobileOffersLogin() throws Exception {
        TestServer.SERVER.baseUrl();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneInput.setText("13800000001");
        register.checkBySmsView.performClick();
        // The dialog is built only after the server's refusal arrives, so the test polls for it.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The SMS button stays enabled because no code was sent.
        assertTrue(register.checkBySmsView.isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper, so the next activity has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }
}
