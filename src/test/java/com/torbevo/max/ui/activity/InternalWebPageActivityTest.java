/*
 * Checks the in-app web page screen in both ways it can be opened: by campaign id, where the title
 * and page URL come from the server, and by a given title and URL. Each test launches from a bare
 * host activity and builds the screen from the intent the host started. The second test fires the
 * WebViewClient callbacks by hand to show the network error view and recover through reload.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevo.max.R;
import com.torbevo.max.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternalWebPageActivityTest {

    /** A campaign page fetches the campaign's title and URL from the server, shows the title and loads the page. */
    @Test
    public void campaignPageShowsItsTitleAndLoadsItsPage() throws Exception {
        TestServer.SERVER.baseUrl();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InternalWebPageActivity.launchWithActivityId(host, 2);
        InternalWebPageActivity page = open(host);
        ShadowWebView web = shadowOf(page.webView);
        // The URL is loaded only after the campaign lookup returns, so the test waits for it
        // instead of asserting at once.
        TestServer.idleUntil(() -> web.getLastLoadedUrl() != null);

        // Campaign 2 resolves to page/activity/2.html under the test server's own base URL.
        assertEquals(TestServer.SERVER.baseUrl() + "page/activity/2.html", web.getLastLoadedUrl());
        assertEquals("新人福利周", page.toolbar.getTitle().toString());
    }

    /** A web page that fails to load shows the error view, and its reload button loads it again. */
    @Test
    public void failedPageShowsErrorViewAndReloads() throws Exception {
        TestServer.SERVER.baseUrl();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = TestServer.SERVER.baseUrl() + "page/sysmsg/1.html";
        InternalWebPageActivity.launchWithUrl(host, "社区公约", url);
        InternalWebPageActivity page = open(host);
        ShadowWebView web = shadowOf(page.webView);
        // When a URL is given, loading starts during setup with no server round trip, so no wait
        // is needed here.
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("社区公约", page.toolbar.getTitle().toString());

        // Robolectric's WebView does no network work, so the error is delivered directly; -2 is
        // WebViewClient.ERROR_HOST_LOOKUP.
        web.getWebViewClient().onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        // The visibility checks come after onPageFinished, the order a real failed load follows:
        // the error first, then the finish.
        web.getWebViewClient().onPageFinished(page.webView, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_network_error).getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());

        page.findViewById(R.id.btn_reload).performClick();
        // The shadow counts reload calls, and exactly one shows the button reloads the current
        // page.
        assertEquals(1, web.getReloadInvocations());
        // A finish with no error before it brings the web view back and hides the error view.
        web.getWebViewClient().onPageFinished(page.webView, url);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_network_error).getVisibility());
    }

    /**
     * Takes and consumes the next intent the host started, then builds and sets up the web screen
     * from it.
     */
    private static InternalWebPageActivity open(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(InternalWebPageActivity.class, intent).setup().get();
    }
}
