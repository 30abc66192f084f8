package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The bottom tabs switch the pages, and a deep link to a feed opens that feed. */
    @Test
    public void tabsSwitchPagesAndADeepLinkOpensItsFeed() throws Exception {
        TestServer.SERVER.baseUrl();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_nav_tab_page_indicator);

        tabs.getChildAt(2).performClick();
        // The current item of the object that initGestureDetector returns follows the index of the
        // clicked tab: 2, then 1.
        assertEquals(2, main.initGestureDetector().getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, main.initGestureDetector().getCurrentItem());

        // newIntent hands the link to the activity that already exists instead of creating a new
        // one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("torbevomax://feed?id=7")));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id query value 7 arrives as the long extra feed_id, and 0 is the default the read
        // would return if it were missing.
        assertEquals(7L, opened.getLongExtra("feed_id", 0));
    }

    /** A deep link with no id or no host opens nothing and leaves the main screen up. */
    @Test
    public void aDeepLinkWithoutIdOrHostIsIgnored() throws Exception {
        TestServer.SERVER.baseUrl();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("torbevomax://feed")));
        // Three slashes leave the host empty, so feed is parsed as the path and not the host.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("torbevomax:///feed?id=7")));
        // Started intents queue up until they are read, so one null check after both links shows
        // that neither link started anything.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
