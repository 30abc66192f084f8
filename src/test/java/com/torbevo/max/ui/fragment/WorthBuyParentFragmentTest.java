/*
 * Robolectric test of WorthBuyParentFragment hosted in a plain AppCompatActivity. It waits for
 * four tabs, checks the first and last labels, and waits for the first page's list to fill. It
 * then switches to the fourth tab and checks that its list, its first card and a product inside
 * that card each start ArticleDetailActivity with the expected ids. titles() is also used by
 * TacticFragmentTest.
 */
package com.torbevo.max.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;
import com.torbevo.max.ui.activity.ArticleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorthBuyParentFragmentTest {

    /** The article titles a list shows, in order ("" where the title is in the picture). */
    static String titles(RecyclerView list) {
        // Only attached children are read, so items not laid out are left out of the result.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
            // A child with no tv_title adds nothing, not even the separator, while a title view
            // with empty text adds just "|". For example, an empty-text card followed by a card
            // titled X gives "|X|".
            b.append(title == null ? "" : title.getText() + "|");
        }
        return b.toString();
    }

    /** Tabs "All" and one per channel; All lists every article, a channel tab only its own, and a card opens its article, a product in it the article at that product. */
    @Test
    public void channelTabsListTheirArticlesAndACardOpensIt() throws Exception {
        TestServer.SERVER.baseUrl();
        // Nothing in the app hosts this page (orphan): a plain activity hosts it here.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        WorthBuyParentFragment parent = new WorthBuyParentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        // The strip's first child is taken as the container of the tab views, and each tab is read
        // as a TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.psts_worth_buy)).getChildAt(0);
        // Four tabs means the channels have loaded: the fixed first tab plus three channel tabs.
        TestServer.idleUntil(() -> tabs.getChildCount() == 4);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("攻略", ((TextView) tabs.getChildAt(3)).getText().toString());

        ViewPager pager = parent.viewPager;
        // The fragment's viewPager and adapter fields are read directly, which this same-package
        // test can do.
        RecyclerView all = (RecyclerView) parent.adapter.getItem(0).getView().findViewById(R.id.rv_circle);
        // The leading "|" expects the first card of this page to carry an empty title text,
        // followed by the article that heads the fourth tab.
        TestServer.idleUntil(() -> all.getAdapter().getItemCount() == 7 && titles(all).startsWith("|梨形身材穿搭攻略|"));

        tabs.getChildAt(3).performClick();
        // The click must move the pager at once, with no waiting, to item 3.
        assertEquals(3, pager.getCurrentItem());
        RecyclerView tactics = (RecyclerView) ((WorthBuyChannelFragment) parent.adapter.getItem(3)).getView().findViewById(R.id.rv_circle);
        TestServer.idleUntil(() -> tactics.getAdapter().getItemCount() == 3 && titles(tactics).startsWith("梨形身材穿搭攻略|"));

        View card = tactics.getChildAt(0);
        card.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5L, opened.getLongExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 0));
        ((RecyclerView) card.findViewById(R.id.rv_products)).getChildAt(0).performClick();
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(5L, opened.getLongExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 0));
        // A product click keeps the card's article id and adds the product's own id.
        assertEquals(600000007L, opened.getLongExtra(ArticleDetailActivity.PRODUCT_ID_EXTRA, 0));
    }
}
