/*
 * Adds the article list fragment to a running MainActivity and waits for six articles to load and
 * lay out. It then taps the first row and checks that the intent opens the article detail screen
 * for article 6.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    /** The article list loads the articles, and a tap opens the article it shows. */
    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        TestServer.SERVER.baseUrl();
        // Nothing in the app hosts this list (orphan); it expects the main screen as its activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArticleListFragment fragment = new ArticleListFragment();
        // Added over the activity's content with commitNow, so getView() is not null on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_recyclerview_data);
        // Waits for both the full count and a laid-out row. The data can arrive before rows are
        // bound, and the tap needs a child view.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first row shown must be article 6 of the six loaded.
        assertEquals(6L, opened.getLongExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 0));
    }
}
