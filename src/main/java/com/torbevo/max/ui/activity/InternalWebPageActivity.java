/*
 * launchWithUrl sends a title and URL, while launchWithActivityId sends a campaign id, and
 * onCreate picks the path from paramType. In the campaign path the detail request goes to
 * ActivityDetailCallback. The web clients and the reload listener in this package share the
 * webView, url and pageTitle fields. They switch between the page and the error view through
 * showErrorView and showContentView.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.service.api.ActivityApi;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.ui.widget.MaxWebView;

/**
 * The in-app browser. It shows a web page given by its URL ("url"), or the page of a campaign
 * ("actId"), whose title and URL are fetched first.
 */
public class InternalWebPageActivity extends BaseToolbarActivity {
    private static final String EXTRA_PARAM_TYPE = "paramType";
    private static final String EXTRA_URL = "param_url";
    private static final String EXTRA_TITLE = "param_title";
    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    /**
     * Only these two type values are acted on.
     */
    private static final String TYPE_URL = "url";
    private static final String TYPE_ACTIVITY_ID = "actId";

    private View errorView;

    MaxWebView webView;
    String paramType;
    long activityId;
    String url;
    String pageTitle;
    // Set when the page failed, so the finish that follows keeps the error view.
    boolean hasLoaded;

    public static void launchWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, InternalWebPageActivity.class);
        intent.putExtra(EXTRA_PARAM_TYPE, TYPE_URL);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void launchWithActivityId(Context context, long activityId) {
        Intent intent = new Intent(context, InternalWebPageActivity.class);
        intent.putExtra(EXTRA_PARAM_TYPE, TYPE_ACTIVITY_ID);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_web_page);
        initViews();
        readIntent();
        // A missing or unknown type loads nothing and leaves the page blank.
        if (TYPE_URL.equals(paramType)) {
            // A null title keeps the toolbar's default title.
            if (pageTitle != null) {
                toolbar.setTitle(pageTitle);
            }
            loadWebPage();
        } else if (TYPE_ACTIVITY_ID.equals(paramType)) {
            loadActivityPage(activityId);
        }
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    private void initViews() {
        webView = (MaxWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new InternalWebViewClient(this));
        webView.setWebChromeClient(new InternalWebChromeClient(this));
    }

    private void readIntent() {
        Intent intent = getIntent();
        paramType = intent.getStringExtra(EXTRA_PARAM_TYPE);
        url = intent.getStringExtra(EXTRA_URL);
        pageTitle = intent.getStringExtra(EXTRA_TITLE);
        // The id defaults to 0 when absent and is used only in campaign mode.
        activityId = intent.getLongExtra(EXTRA_ACTIVITY_ID, 0);
    }

    final void loadActivityPage(long activityId) {
        ApiClient.getInstance()
                .createService(ActivityApi.class)
                .getActivityDetail(activityId)
                .enqueue(new ActivityDetailCallback(this));
    }

    final void loadWebPage() {
        // url is read at call time, so any value set after readIntent is the one loaded.
        webView.loadUrl(url);
    }

    final void showErrorView() {
        // The stub is inflated at most once; later calls reuse errorView and its reload listener.
        if (errorView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_network_error);
            if (stub != null) {
                errorView = stub.inflate();
            }
            Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new InternalWebReloadListener(this));
        }
        // The page and the error view are shown one at a time.
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    final void showContentView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history, and the screen closes only when that history is
        // empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
