/*
 * Shows the user agreement in a WebView loaded from a fixed URL, with JavaScript enabled. Load
 * failures show an inflated network error view whose reload button has its own listener. The
 * WebView client gets this activity so it can toggle the error view.
 */
package com.torbevo.max.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;

public class UserAgreementActivity extends BaseToolbarActivity {
    WebView mWebView;
    SwipeLoadingHelper mSwipeLoadingHelper;
    private View mErrorLayout;
    boolean mSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initContent();
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        // Handles no menu item.
        return false;
    }

    private void initViews() {
        setContentView(R.layout.activity_webview);
        mWebView = (WebView) findViewById(R.id.webview);
    }

    private void initContent() {
        mSwipeLoadingHelper = new SwipeLoadingHelper(UserAgreementActivity.this);
        loadAgreement();
    }

    private void loadAgreement() {
        mSwipeLoadingHelper.setLoading(false);
        WebSettings settings = mWebView.getSettings();
        // Wide viewport plus overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setWebViewClient(new UserAgreementWebViewClient(this));
        mWebView.loadUrl("http://wap.userterms.example/agreement/show.do");
    }

    final void showErrorView() {
        ensureErrorView();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    final void hideErrorView() {
        // Does nothing if the error view was never inflated or is already hidden.
        if (mErrorLayout != null && mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout is kept and later calls reuse
     * it.
     */
    private void ensureErrorView() {
        if (mErrorLayout == null) {
            final ViewStub stub = (ViewStub) findViewById(R.id.vs_network_error);
            if (stub != null) {
                mErrorLayout = stub.inflate();
            }
            ((Button) mErrorLayout.findViewById(R.id.btn_reload))
                    .setOnClickListener(new UserAgreementReloadClickListener(this));
        }
    }
}
