/*
 * Checks the three states of the search screen's one RecyclerView: hot keywords with history, the
 * three type rows offered for a typed keyword, and the history list with its delete button.
 * Searches go through searchFor, which types a keyword and clicks one of the type rows. A second
 * screen built after the first is destroyed still lists earlier picks, so history outlives the
 * activity. keywords reads the history adapter's data and shown finds text in the list's laid-out
 * views.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.model.HotSearchEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Every screen in these tests opens on the "all" tab; the intent holds only that extra and is
     * shared by the tests.
     */
    private static final Intent ALL = new Intent().putExtra(SearchActivity.EXTRA_TAB_POSITION, SearchActivity.TAB_ALL);

    /** Search shows the hot keywords; a hot tag opens its page, a typed keyword offers the types, and both are kept as history. */
    @Test
    public void hotKeywordsTypesAndHistory() throws Exception {
        TestServer.SERVER.baseUrl();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, ALL).setup();
        SearchActivity search = controller.get();
        // Waits for a hot keyword to show, so the hot list has loaded.
        TestServer.idleUntil(() -> shown(search, "显瘦") != null);

        // Tapping a hot keyword opens TagDetailActivity with that keyword as tagName.
        shown(search, "连衣裙").performClick();
        Intent tag = shadowOf(search).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("连衣裙", tag.getStringExtra("tagName"));

        // Type row 2 is the feed row, so the result screen gets type "feed".
        Intent result = searchFor(search, "通勤", 2);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("通勤", result.getStringExtra("keyword"));
        assertEquals("feed", result.getStringExtra("type"));

        // The first screen is destroyed before another is built, so history that shows up in the
        // new screen cannot come from the old instance.
        controller.pause().stop().destroy();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, ALL).setup().get();
        // Two history entries are expected: the typed keyword and the tag tapped from the hot
        // list.
        TestServer.idleUntil(() -> again.historyAdapter.getHotSearchCount() == 2);
        // Child 1 holds the newer entry, the typed keyword, and child 2 the older tag, so the
        // newest comes first.
        assertEquals("通勤", ((TextView) again.recyclerView.getChildAt(1).findViewById(R.id.tv_history)).getText().toString());
        assertNotNull(shown(again, "历史记录"));
        again.recyclerView.getChildAt(2).performClick();
        assertEquals("连衣裙", shadowOf(again).getNextStartedActivity().getStringExtra("tagName"));
    }

    /** The history keeps the five latest searches, a repeated one moves to the top, and a row can be deleted. */
    @Test
    public void historyKeepsFiveLatestAndDeletes() throws Exception {
        TestServer.SERVER.baseUrl();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, ALL).setup().get();
        // Seven searches are made, with "c" repeated. Five entries are kept, so after "f" the list
        // is f, e, d, c, b with "a" dropped. The repeated "c" then moves to the front, giving c,
        // f, e, d, b.
        for (String keyword : new String[]{"a", "b", "c", "d", "e", "f", "c"}) {
            searchFor(search, keyword, 0);
        }
        assertEquals("[c, f, e, d, b]", keywords(search));

        ((TextView) search.findViewById(R.id.et_search_input)).setText("");
        // The adapter must be the history adapter again and child 2 must exist before it is used.
        TestServer.idleUntil(() -> search.recyclerView.getAdapter() == search.historyAdapter && search.recyclerView.getChildCount() > 2);
        // Child 2 is the second history entry, "f", as in the layout seen earlier, so deleting it
        // leaves c, e, d, b.
        search.recyclerView.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals("[c, e, d, b]", keywords(search));
    }

    /** Types a keyword and picks the type row (0 user, 1 tag, 2 feed); returns the screen that opens. */
    private static Intent searchFor(SearchActivity search, String keyword, int type) throws Exception {
        ((TextView) search.findViewById(R.id.et_search_input)).setText(keyword);
        RecyclerView list = search.recyclerView;
        // Waits for exactly three rows, with the chosen row containing the keyword, so a row left
        // from the previous keyword is never clicked.
        TestServer.idleUntil(() -> list.getChildCount() == 3 && ((TextView) list.getChildAt(type).findViewById(R.id.tv_text)).getText().toString().contains(keyword));
        list.getChildAt(type).findViewById(R.id.tv_text).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    /**
     * Joins the history keywords in adapter order as a string such as "[c, f, e, d, b]" for direct
     * comparison.
     */
    private static String keywords(SearchActivity search) {
        List<String> list = new ArrayList<>();
        for (HotSearchEntity entity : search.historyAdapter.getHotSearches()) {
            list.add(entity.getKeyword());
        }
        return list.toString();
    }

    /**
     * Returns the first laid-out view whose text contains the given text, ignoring case as
     * FIND_VIEWS_WITH_TEXT does, or null if none does.
     */
    private static View shown(SearchActivity search, String text) {
        ArrayList<View> found = new ArrayList<>();
        search.recyclerView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
