/*
 * Checks SettingActivity for logged-in and logged-out users, plus one permission request on the
 * contact screen. The logged-in test runs its steps in order on one activity: clearing the cache,
 * then turning notices off and reading the stored flag back through a newly built activity, then
 * tapping the rows that start other screens, each through opened.
 */
package com.torbevo.max.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.utils.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Clicks the given row and returns the class name of the activity it started. It takes the
     * next started intent, so each call must follow exactly one click that starts an activity.
     */
    private static String opened(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    /** Logged in, notices can be turned off and stay off; the cache clears; the rows open their screens. */
    @Test
    public void settingsOfALoggedInUser() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());

        File junk = new File(settings.getCacheDir(), "junk.bin");
        // A 300 KB file of zeros makes the cache non-empty before the clear, so the 0.0KB label
        // afterwards shows that the size was measured again.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        settings.findViewById(R.id.tv_clean_cache).performClick();
        assertFalse(junk.exists());
        assertEquals("0.0KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());

        settings.findViewById(R.id.rl_message_notice).performClick();
        // The preference is not written at once, so the test idles until the stored flag turns
        // false; it is read with true as the default.
        TestServer.idleUntil(() -> !PreferenceHelper.getInstance(settings).getBoolean("sp_key_tag_accept_notification", true));
        // A second SettingActivity that shows its switch unchecked proves the choice outlives the
        // instance that made it.
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().messageSwitch.isChecked());

        assertEquals(AboutAppActivity.class.getName(), opened(settings, R.id.tv_about_us));
        assertEquals(FeedbackActivity.class.getName(), opened(settings, R.id.tv_suggestion));
        assertEquals(ContactCompanyActivity.class.getName(), opened(settings, R.id.tv_contact_us));
    }

    /** After the start asked for phone and storage, dialling from contact us still asks to allow calls. */
    @Test
    public void contactUsAsksToCallAfterTheStart() {
        TestServer.SERVER.baseUrl();
        // Granting everything StartActivity asks for recreates the state after the start screen,
        // and a tap on the business phone must still request CALL_PHONE.
        TestServer.grantAskedPermissions(Robolectric.buildActivity(StartActivity.class).setup().get());
        ContactCompanyActivity contact = Robolectric.buildActivity(ContactCompanyActivity.class).setup().get();
        contact.findViewById(R.id.tv_business_phone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** Logged out, the notice switch and logout are hidden. */
    @Test
    public void loggedOutHidesNoticeAndLogout() {
        TestServer.SERVER.baseUrl();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without a logIn call, both the notice row and the logout row are GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_message_notice).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
    }
}
