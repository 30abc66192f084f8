/*
 * Taps the home search button and checks that search opens on its "all" tab. It then builds the
 * search screen from that intent and waits until a given hot keyword shows in its list.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.activity.SearchActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchClickListenerTest {

    /** The Home search button opens search on its "all" tab, which shows the hot keywords. */
    @Test
    public void searchButtonOpensSearch() throws Exception {
        TestServer.SERVER.baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ib_search).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching a tab index of 0.
        assertEquals(SearchActivity.TAB_ALL, opened.getIntExtra(SearchActivity.EXTRA_TAB_POSITION, -1));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ArrayList<View> hot = new ArrayList<>();
        // The wait is the check itself; no assertion follows. Matches pile up in the list across
        // polls, which does not matter because only emptiness is tested.
        TestServer.idleUntil(() -> {
            search.findViewById(R.id.rv_data).findViewsWithText(hot, "连衣裙", View.FIND_VIEWS_WITH_TEXT);
            return !hot.isEmpty();
        });
    }
}
