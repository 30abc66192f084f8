/*
 * Opens feed 6's detail, scrolls to the row the adapter reports as the zan row, and taps it. It
 * then builds the zan list activity from the captured intent. The list must show four given names,
 * and tapping its first row must open user 10005's page.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZanListActivityTest {

    /** The detail's zan row lists the users who zanned the feed, and a user opens their page. */
    @Test
    public void listsWhoZannedAndOpensAUser() throws Exception {
        TestServer.SERVER.baseUrl();
        FeedDetailActivity detail = FeedScreens.openDetail(6, FeedDetailActivity.OpenType.COMMON);
        // The zan row's position comes from the adapter, not a fixed index. Its view holder stays
        // null until that position has been scrolled to and laid out, hence the wait.
        int zanRow = detail.feedAdapter.getZanPosition();
        detail.recyclerView.scrollToPosition(zanRow);
        TestServer.idleUntil(() -> detail.recyclerView.findViewHolderForAdapterPosition(zanRow) != null);
        detail.recyclerView.findViewHolderForAdapterPosition(zanRow).itemView.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();

        // Passing the captured intent to buildActivity gives the list exactly the extras the
        // detail sent.
        final ZanListActivity zans = Robolectric.buildActivity(ZanListActivity.class, opened).setup().get();
        RecyclerView list = (RecyclerView) zans.findViewById(R.id.recyclerview);
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        String shown = FeedScreens.texts(list);
        // Each name is checked on its own, so order does not matter. The joined text is the
        // failure message, so a failure shows what did appear.
        assertTrue(shown, shown.contains("Coco酱") && shown.contains("森林系女孩") && shown.contains("小美") && shown.contains("Lily"));

        list.getChildAt(0).performClick();
        Intent user = shadowOf(zans).getNextStartedActivity();
        assertEquals(UserPageActivity.class.getName(), user.getComponent().getClassName());
        // The first row of the list must belong to user 10005.
        assertEquals(10005L, user.getLongExtra("user_id", 0));
    }
}
