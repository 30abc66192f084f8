/*
 * Robolectric tests of the column page WebView. The open helper starts the screen with a long ccId
 * extra. The tests check the URL loaded for that id, the title fetched from the shared TestServer,
 * and the share dialog. They also call the WebViewClient directly to show the error view after a
 * failed load and hide it after a reload that finishes cleanly.
 */
package com.torbevo.max.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {

    /**
     * ccId is passed as a long; the URL below is built from it, so id 2 gives column/2.html.
     */
    private static ColumnDetailActivity open(long ccId) {
        // as ColumnDetailActivity.start builds it
        return Robolectric.buildActivity(ColumnDetailActivity.class, new Intent().putExtra("ccId", ccId)).setup().get();
    }

    /** A column's page loads, its title comes from the column detail, and the share button offers sharing. */
    @Test
    public void showsColumnPageTitleAndShare() throws Exception {
        TestServer.SERVER.baseUrl();
        ColumnDetailActivity activity = open(2);
        assertEquals("http://www.shop.example/article/column/2.html", shadowOf(activity.webView).getLastLoadedUrl());
        // The title comes from the column detail request, so it is polled.
        TestServer.idleUntil(() -> "小个子专栏".equals(activity.titleView.getText().toString()));

        activity.findViewById(R.id.iv_menu).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
    }

    /** A page that fails shows the error view; reload loads it again and a clean finish hides the error. */
    @Test
    public void failedPageShowsErrorUntilReloaded() throws Exception {
        TestServer.SERVER.baseUrl();
        ColumnDetailActivity activity = open(1);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        // An error reported before onPageFinished for the same URL leaves the error view showing
        // once the page finishes.
        client.onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(activity.webView, url);
        View error = activity.findViewById(R.id.layout_network_error);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Reload calls the WebView's reload exactly once.
        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        // A finish with no error since the reload hides the error view.
        client.onPageFinished(activity.webView, url);
        assertEquals(View.GONE, error.getVisibility());
    }
}
