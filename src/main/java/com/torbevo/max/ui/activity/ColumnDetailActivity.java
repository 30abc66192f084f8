/*
 * Shows one column by id. onCreate reads the id, binds the views, queues the column detail request
 * and loads the column's page in the web view, so the two loads run side by side. Sharing waits on
 * column being set, while the title bar's alpha and icons and the network error view are driven
 * through the package-visible methods. The scroll listener, web view client, detail callback and
 * click listeners created here are each given this activity.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ColumnEntity;
import com.torbevo.max.service.ShareHelper;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.widget.MaxWebView;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.umeng.socialize.UMShareAPI;

/**
 * A column's page in a web view, with its title from the column detail and a share button. The
 * title bar fades in as the page scrolls, as on the article screen.
 */
public class ColumnDetailActivity extends BaseActivity {
    private static final String EXTRA_COLUMN_ID = "ccId";
    /**
     * The column id fills %1$d, so id 35 loads the page named 35.html under this path.
     */
    private static final String COLUMN_PAGE_URL = "http://www.shop.example/article/column/%1$d.html";

    /**
     * 0 when the intent has no id.
     */
    private long columnId;
    private Context context;
    private View titleBar;
    private ImageView menuButton;
    private ImageView backButton;
    private View networkErrorView;

    TextView titleView;
    MaxWebView webView;
    ColumnEntity column;
    // Page loader, shown until the page finishes or fails.
    SwipeLoadingHelper loadingView;
    // Set when the page failed, so the finish that follows keeps the error view.
    boolean scrolled;
    float scrollAlpha;

    public static void start(Context context, long columnId) {
        Intent intent = new Intent(context, ColumnDetailActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID, columnId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_detail);
        columnId = getIntent().getLongExtra(EXTRA_COLUMN_ID, 0);
        initViews();
        loadColumnDetail();
        loadWebPage();
    }

    private void initViews() {
        context = this;
        titleView = (TextView) findViewById(R.id.tv_title);
        menuButton = (ImageView) findViewById(R.id.iv_menu);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleBar = findViewById(R.id.title_bar);
        webView = (MaxWebView) findViewById(R.id.webview);
        loadingView = new SwipeLoadingHelper(this);

        menuButton.setOnClickListener(new ColumnDetailActionClickListener(this));
        backButton.setOnClickListener(new ColumnDetailBackNavClickListener(this));
        webView.setOnScrollChangedListener(new ColumnDetailScrollListener(this));
    }

    final void loadColumnDetail() {
        ApiClient.getInstance().createService(ArticleApi.class).getColumnDetail(columnId)
                .enqueue(new ColumnDetailInfoCallback(this));
    }

    private void loadWebPage() {
        // The loader is shown before the client is attached and the URL is requested.
        loadingView.setLoading(true);
        // The client is set before loadUrl so that the first page's start, finish and errors reach
        // it.
        webView.setWebViewClient(new ColumnDetailWebViewClient(this));
        webView.loadUrl(String.format(COLUMN_PAGE_URL, columnId));
    }

    final void shareColumn() {
        // Share is ignored while column is null.
        if (column != null) {
            ShareHelper.getInstance().showColumnShare(this, column);
        }
    }

    /**
     * Keeps the white's RGB and scales only its alpha: with an opaque base of 255 and alpha 0.5,
     * the bar gets alpha 128, since 127.5 rounds up.
     */
    final void updateTitleBarAlpha(float alpha) {
        int color = ContextCompat.getColor(context, R.color.max_c7_main_white);
        titleBar.setBackgroundColor(Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color)));
    }

    /**
     * true picks the circle-backed share and back icons, false the black ones.
     */
    final void updateIcons(boolean noAlpha) {
        if (noAlpha) {
            menuButton.setImageResource(R.drawable.btn_share_circle);
            backButton.setImageResource(R.drawable.btn_back_circle);
        } else {
            menuButton.setImageResource(R.drawable.btn_share_black);
            backButton.setImageResource(R.drawable.btn_back_black);
        }
    }

    final void showNetworkError() {
        // The stub is inflated only on the first error and the result is kept, since the stub is
        // no longer in the layout afterwards. The reload listener is attached only on that first
        // inflation.
        if (networkErrorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_network_error);
            if (viewStub != null) {
                networkErrorView = viewStub.inflate();
            }
            Button reloadButton = (Button) networkErrorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new ColumnDetailReloadClickListener(this));
        }
        networkErrorView.setVisibility(View.VISIBLE);
    }

    final void hideNetworkError() {
        // Before the first error no view exists, and this does nothing.
        if (networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE) {
            networkErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first; the screen closes only when there is no
        // page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // pauseTimers in onPause stops timers for every web view in the process, so they must be
        // resumed here.
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        // The web view is paused before super.onPause so it stops while the activity is still in
        // its resumed state.
        webView.onPause();
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share flows started from shareColumn can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
