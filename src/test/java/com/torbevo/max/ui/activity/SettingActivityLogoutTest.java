/*
 * Drives logout end to end: a logged-in user opens Mine in MainActivity, taps its settings row,
 * and the intent MainActivity started builds the SettingActivity, so both screens share one
 * session. Picking the first entry of the logout dialog's list must finish Settings, clear
 * UserSessionManager and switch Mine to its logged-out container. A second test checks only the
 * width of the dialog's window.
 */
package com.torbevo.max.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    /** Logging out from Settings (opened from Mine) ends the session and Mine switches to its logged-out layout. */
    @Test
    public void logsOutFromSettings() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator)).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_container_mine_login).getVisibility());
        main.findViewById(R.id.tv_settings).performClick();
        // Building Settings from the intent MainActivity actually started follows the real
        // navigation path instead of opening Settings on its own.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.tv_logout).performClick();
        // The dialog's list is the first child of its custom frame, and position 0 is clicked as
        // the logout choice.
        ListView items = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);

        assertTrue(settings.isFinishing());
        assertFalse(UserSessionManager.getInstance(main).isLoggedIn());
        // Mine updates after the logout rather than at once, so the test idles until the
        // logged-out container becomes visible.
        TestServer.idleUntil(() -> main.findViewById(R.id.ll_container_mine_not_login).getVisibility() == View.VISIBLE);
        // A new Settings built after logout must hide the logout row, so the row's state comes
        // from the session and not from the earlier instance.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_logout).getVisibility());
    }

    /** The logout choices come up as a sheet across the whole width at the bottom. */
    @Test
    public void logoutChoicesSpanTheWidth() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000005");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // The window attributes' width of MATCH_PARENT is what makes the sheet span the whole
        // screen width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }
}
