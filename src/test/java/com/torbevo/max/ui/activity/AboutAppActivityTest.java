/*
 * Reaches AboutAppActivity the way a user would, from SettingActivity's about entry, building it
 * from the intent that settings started. It then checks the version label and that the agreement
 * entry starts UserAgreementActivity.
 */
package com.torbevo.max.ui.activity;

import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    /** About, opened from the settings, shows the version and opens the user agreement. */
    @Test
    public void showsVersionAndOpensAgreement() {
        TestServer.SERVER.baseUrl();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_about_us).performClick();
        // Building from the started intent passes along any extras SettingActivity put on it.
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The label must read exactly "版本 2.0.0", prefix included.
        assertEquals("版本 2.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        about.findViewById(R.id.tv_app_agreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
