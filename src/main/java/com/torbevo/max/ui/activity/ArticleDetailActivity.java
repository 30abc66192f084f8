/*
 * Shows one article as a web page in MaxWebView and fetches its metadata in parallel through
 * ArticleApi. The article id, and an optional product id, come from the intent and are read in
 * onCreate before both loads. A scroll listener drives updateTitleAlpha and updateButtonIcons to
 * fade the title bar over the page. The web view client passes links to handleUri, and load errors
 * can bring up a reload view. Sharing works only after the detail callback has filled article.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.transition.ChangeBounds;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.service.ShareHelper;
import com.torbevo.max.service.TaobaoTradeHelper;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.widget.MaxWebView;
import com.torbevo.max.utils.AnalyticsHelper;
import com.umeng.socialize.UMShareAPI;

public class ArticleDetailActivity extends BaseActivity {
    public static final String ARTICLE_ID_EXTRA = "article_id";
    public static final String PRODUCT_ID_EXTRA = "product_id";
    /**
     * Both ids default to 0 when the extra is missing; a productId of 0 means no product parameter
     * is added to the page URL.
     */
    private long articleId;
    private long productId;

    private Context context;
    TextView titleView;
    private View titleBar;
    private ImageView menuButton;
    private ImageView backButton;
    MaxWebView webView;
    /**
     * This stays null until the detail callback sets it; shareArticle and setFavorite do nothing
     * while it is null.
     */
    ArticleEntity article;
    boolean favorited;
    private View networkErrorView;

    public static void startArticle(Context context, long articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE_ID_EXTRA, articleId);
        context.startActivity(intent);
    }

    /**
     * Each pair links a view on the calling screen to a transition name, so it can animate into
     * this screen.
     */
    public static void startArticleWithTransition(Activity context,
                                                  long articleId,
                                                  Pair<View, String>[] views) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(context, views);
        intent.putExtra(ARTICLE_ID_EXTRA, articleId);
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    public static void startArticleWithProduct(Context context, long articleId, long productId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE_ID_EXTRA, articleId);
        intent.putExtra(PRODUCT_ID_EXTRA, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        initViews();
        readIntent();
        // Shared element transitions exist only from Lollipop on. The enter bounds animate over
        // 300 ms with an accelerate factor of 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setInterpolator(new AccelerateInterpolator(2));
            changeBounds.setDuration(300);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }
        loadArticle();
        loadWebPage();
    }

    private void initViews() {
        context = this;
        titleView = (TextView) findViewById(R.id.tv_title);
        menuButton = (ImageView) findViewById(R.id.iv_menu);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleBar = findViewById(R.id.title_bar);
        webView = (MaxWebView) findViewById(R.id.webview);

        menuButton.setOnClickListener(new ArticleDetailToolbarClickListener(this));
        backButton.setOnClickListener(new ArticleDetailBackClickListener(this));
        webView.setOnScrollChangedListener(new ArticleDetailScrollListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and leaves the activity only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    float titleAlpha;
    /**
     * The alpha is multiplied into the colour's own alpha rather than replacing it. For example,
     * an opaque white (alpha 255) at 0.5 gives round(127.5) = 128.
     */
    final void updateTitleAlpha(float alpha) {
        int color = ContextCompat.getColor(context, R.color.max_c7_main_white);
        int updateColor = applyAlpha(color, alpha);
        titleBar.setBackgroundColor(updateColor);
    }

    private int applyAlpha(int src, float alpha) {
        int originalAlpha = Color.alpha(src);
        int calAlpha = Math.round(originalAlpha * alpha);
        return Color.argb(calAlpha,
                Color.red(src),
                Color.green(src),
                Color.blue(src));
    }

    /**
     * The circle icons are used while the bar is transparent; the black ones are used once it is
     * drawn.
     */
    final void updateButtonIcons(boolean noAlpha) {
        if (noAlpha) {
            menuButton.setImageResource(R.drawable.btn_share_circle);
            backButton.setImageResource(R.drawable.btn_back_circle);
        } else {
            menuButton.setImageResource(R.drawable.btn_share_black);
            backButton.setImageResource(R.drawable.btn_back_black);
        }
    }

    private void setFavorite(boolean favorite) {
        if (article != null) {
            if (favorite) {
                article.setHasAddToFav(true);
            } else {
                article.setHasAddToFav(false);
            }
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        articleId = intent.getLongExtra(ARTICLE_ID_EXTRA, 0);
        productId = intent.getLongExtra(PRODUCT_ID_EXTRA, 0);
    }

    final void loadArticle() {
        ApiClient.getInstance().createService(ArticleApi.class).getArticleDetail(articleId).
                enqueue(new ArticleDetailInfoCallback(ArticleDetailActivity.this));
    }

    final void shareArticle() {
        if (this.article != null) {
            ShareHelper.getInstance().showArticleShare(this, this.article);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView timers are process-wide, so resuming and pausing them here affects every web
        // view in the app.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        webView.pauseTimers();
        super.onPause();
    }

    private void loadWebPage() {
        webView.setWebViewClient(new ArticleDetailWebViewClient(this));

        String baseUrl = "http://www.shop.example/article/builtin/%1$d.html";
        // The article id fills the %1$d slot. For example, id 42 with product 7 gives a path
        // ending in 42.html?pro_id=7.
        String requestUrl = String.format(baseUrl, articleId);
        if (productId != 0) {
            requestUrl = requestUrl + "?pro_id=" + productId;
        }
        webView.loadUrl(requestUrl);
    }

    final void showNetworkError() {
        // Inflation happens only on the first call; later calls just show the same view again.
        inflateNetworkError();
        networkErrorView.setVisibility(View.VISIBLE);
    }

    final void hideNetworkError() {
        if (networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE) {
            networkErrorView.setVisibility(View.GONE);
        }
    }

    private void inflateNetworkError() {
        if (networkErrorView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_network_error);
            if (viewStub != null) {
                networkErrorView = viewStub.inflate();
            }
            // The reload button is wired only once, when the stub is first inflated.
            Button reloadButton = (Button) networkErrorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new ArticleDetailReloadClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share library's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void handleUri(Uri uri) {
        // Only links whose host matches the app_uri_host_worth_buy string are handled: the item_id
        // parameter opens the product detail and records an analytics event. Other hosts are
        // ignored.
        if (uri.getHost().equals(getString(R.string.app_uri_host_worth_buy))) {
            String itemId = uri.getQueryParameter("item_id");
            uri.getQueryParameter("from");
            TaobaoTradeHelper.openItemDetail(this, itemId);
            AnalyticsHelper.recordEvent(this, "event_id_article_detail_product_click");
        }

    }
}
