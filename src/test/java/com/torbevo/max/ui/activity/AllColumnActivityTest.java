/*
 * A single Robolectric test of the all-columns screen. It builds the activity against the shared
 * TestServer, waits until enough rows are laid out, reads channel headers and column titles
 * through the GridLayoutManager by adapter position, and checks the intent recorded when a column
 * cell is clicked.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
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
public class AllColumnActivityTest {

    /**
     * Reads the text of the view with this id in a row. It fails with a ClassCastException if that
     * view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** All columns, grouped under their channels two to a row; a column opens its page. */
    @Test
    public void listsColumnsByChannelAndOpensOne() throws Exception {
        TestServer.SERVER.baseUrl();
        AllColumnActivity activity = Robolectric.buildActivity(AllColumnActivity.class).setup().get();
        // findViewByPosition returns null for positions that are not laid out, so the test waits
        // for at least five children to cover positions 0 to 4.
        TestServer.idleUntil(() -> activity.recyclerView.getChildCount() >= 5);
        GridLayoutManager grid = (GridLayoutManager) activity.recyclerView.getLayoutManager();

        assertEquals("精选专栏", text(grid.findViewByPosition(0), R.id.tv_channel_name));
        View first = grid.findViewByPosition(1), second = grid.findViewByPosition(2);
        assertEquals("一周穿搭", text(first, R.id.tv_column_title));
        assertEquals("小个子专栏", text(second, R.id.tv_column_title));
        // Equal tops show that the two columns share one grid row.
        assertEquals(first.getTop(), second.getTop());
        assertEquals("好物专栏", text(grid.findViewByPosition(4), R.id.tv_channel_name));

        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The clicked cell is the second column, so its ccId is 2. The default of 0 would show a
        // missing extra.
        assertEquals(2L, opened.getLongExtra("ccId", 0));
    }
}
