/*
 * Robolectric test that hosts TacticFragment in a plain AppCompatActivity. It waits until the list
 * holds three articles with the expected first title. It then checks that the first card opens
 * ArticleDetailActivity for article 5 and that the search icon opens SearchActivity on tab 1. Card
 * titles are read with WorthBuyParentFragmentTest.titles.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TacticFragmentTest {

    /** The strategy page lists the strategy channel's articles; a card opens its article, the search button the article search. */
    @Test
    public void listsStrategyArticles() throws Exception {
        TestServer.SERVER.baseUrl();
        // Nothing in the app hosts this page (orphan): a plain activity hosts it here.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the fragment is added, so the fragment's views inflate under the app theme
        // rather than the host's default.
        host.setTheme(R.style.AppTheme);
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TacticFragment()).commitNow();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_circle);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 3
                && WorthBuyParentFragmentTest.titles(list).startsWith("梨形身材穿搭攻略|"));

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is the fallback when the extra is missing, so a card that sent no id fails this check.
        assertEquals(5L, opened.getLongExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 0));

        host.findViewById(R.id.iv_search).performClick();
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        // A missing tab extra would read as 0 and fail, so tab 1 must be passed explicitly.
        assertEquals(1, opened.getIntExtra(SearchActivity.EXTRA_TAB_POSITION, 0));
    }
}
