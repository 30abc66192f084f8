/*
 * A Robolectric test of the article screen, opened with an article id and a product id. It checks
 * the URL the WebView loaded first, then waits for the title from the shared TestServer. After
 * that it opens and dismisses the share dialog, and calls the activity's WebViewClient directly to
 * see which links stay in the page and which start another activity.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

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
public class ArticleDetailActivityTest {

    /** An article opened at a product shows its title, loads its page at that product, offers sharing, and sends worth-buy links to the item page. */
    @Test
    public void showsArticlePageTitleShareAndItemLinks() throws Exception {
        TestServer.SERVER.baseUrl();
        // These are long extras. Article 5 and product 600000007 become the path and the pro_id
        // query of the URL asserted next.
        Intent opener = new Intent().putExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, 5L)
                .putExtra(ArticleDetailActivity.PRODUCT_ID_EXTRA, 600000007L); // as startArticleWithProduct builds it
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, opener).setup().get();

        assertEquals("http://www.shop.example/article/builtin/5.html?pro_id=600000007",
                shadowOf(activity.webView).getLastLoadedUrl());
        // The title arrives later from the server, so it is polled rather than asserted at once.
        TestServer.idleUntil(() -> "梨形身材穿搭攻略".equals(activity.titleView.getText().toString()));

        activity.findViewById(R.id.iv_menu).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The dialog's content root holds the share options. The first child's first child is
        // expected to be the label of the first option.
        ViewGroup menu = (ViewGroup) share.findViewById(android.R.id.content);
        assertEquals("微信好友", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        share.dismiss();

        // This is the client the activity installed on its WebView, so calling it tests the app's
        // own link rules.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // false means the WebView loads an ordinary article link itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://www.shop.example/article/builtin/3.html"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "torbevomax://worthbuy?item_id=5201314"));
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, item.getAction());
        assertEquals("https://item.taobao.com/item.htm?id=5201314", item.getDataString());
    }
}
