/*
 * Opens UserAgreementActivity the way About does and checks its web view: the page and title it
 * loads, and the error view that a failed load shows until a reload finishes. Failures are
 * replayed by calling the view's own WebViewClient through ShadowWebView, in the order a failed
 * load reports them.
 */
package com.torbevo.max.ui.activity;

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
public class UserAgreementActivityTest {

    /** About's agreement link opens the agreement screen, which loads the agreement page. */
    @Test
    public void aboutLinkOpensTheAgreementPage() throws Exception {
        UserAgreementActivity agreement = openFromAbout();

        assertEquals("http://wap.userterms.example/agreement/show.do", shadowOf(agreement.mWebView).getLastLoadedUrl());
        assertEquals("用户协议", agreement.toolbar.getTitle().toString());
    }

    /** When the agreement page fails, the error view shows; its reload button loads the page again and hides it. */
    @Test
    public void failedAgreementShowsErrorViewAndReloads() throws Exception {
        UserAgreementActivity agreement = openFromAbout();
        ShadowWebView web = shadowOf(agreement.mWebView);
        String url = web.getLastLoadedUrl();

        // The error and then the finish are both reported, as in a failed load, and the error view
        // is checked only after both.
        web.getWebViewClient().onReceivedError(agreement.mWebView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        web.getWebViewClient().onPageFinished(agreement.mWebView, url);
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.layout_network_error).getVisibility());

        agreement.findViewById(R.id.btn_reload).performClick();
        // The reload button must call reload on the web view exactly once.
        assertEquals(1, web.getReloadInvocations());
        // A finish with no error before it must hide the error view again.
        web.getWebViewClient().onPageFinished(agreement.mWebView, url);
        assertEquals(View.GONE, agreement.findViewById(R.id.layout_network_error).getVisibility());
    }

    private static UserAgreementActivity openFromAbout() {
        TestServer.SERVER.baseUrl();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.tv_app_agreement).performClick();
        // The agreement screen is built from the intent About started, so it gets whatever extras
        // About put on it.
        return Robolectric.buildActivity(UserAgreementActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
    }
}
