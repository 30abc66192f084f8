/*
 * Follows system messages from the message centre's badge into SysMessageListActivity and back.
 * One account sees a badge of 2, opens the list and taps the newest row, which opens that
 * message's web page. Another account then follows the first, so a newly built centre has a
 * follower count to wait for. Once that count shows, the system badge must be empty.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RelationApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysMessageListActivityTest {

    /**
     * Waits until the centre's list has laid out row 0, the header holding the badges, then
     * returns the system-message badge from that row.
     */
    private static TextView systemBadge(MessageActivity centre) throws Exception {
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        return (TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_new_system_message_tip);
    }

    /** The system messages open from the message centre, newest first, a tap opens one, and once seen they leave the centre's badge. */
    @Test
    public void listsSystemMessagesAndClearsTheirBadge() throws Exception {
        TestServer.SERVER.baseUrl();
        TestServer.logIn("13800000003");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView badge = systemBadge(centre);
        // The count arrives after the first layout, so the test idles until the badge reads 2 and
        // only then clicks the badge's parent.
        TestServer.idleUntil(() -> "2".equals(badge.getText().toString()));
        ((View) badge.getParent()).performClick();
        Intent opener = shadowOf(centre).getNextStartedActivity();

        SysMessageListActivity activity = Robolectric.buildActivity(SysMessageListActivity.class, opener).setup().get();
        // Waiting for position 1 makes sure both messages are laid out before row 0 is read.
        TestServer.idleUntil(() -> activity.recyclerView.getLayoutManager().findViewByPosition(1) != null);
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        // Newest first means row 0 must be the message whose page is sysmsg/2.html, the URL
        // checked below.
        assertTrue(((TextView) row.findViewById(R.id.tv_message_text)).getText().toString().startsWith("社区公约更新"));
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternalWebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestServer.SERVER.baseUrl() + "page/sysmsg/2.html", page.getStringExtra("param_url"));

        TestServer.logIn("13800000005"); // a new follower, whose badge comes in the same answer
        // Following user 10003 from another account creates a follower notice. Waiting for it to
        // read 1 shows the new centre has its answer, so the empty system badge is not just a view
        // that has not loaded yet.
        ApiClient.getInstance().createService(RelationApi.class).follow(10003).execute();
        TestServer.logIn("13800000003");
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView after = systemBadge(again);
        // The follow tip sits in the same header, two levels above the system badge.
        View header = (View) after.getParent().getParent();
        TestServer.idleUntil(() -> "1".equals(((TextView) header.findViewById(R.id.tv_new_follow_tip)).getText().toString()));
        assertEquals("", after.getText().toString());
    }
}
