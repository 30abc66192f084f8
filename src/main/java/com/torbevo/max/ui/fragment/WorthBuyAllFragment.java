/*
 * Shows the full article list, with pull-to-refresh, paging on scroll, a new-articles banner and a
 * static network-error layout. initViews builds the list, wires the listeners, loads the first
 * page when online, and starts a timer that fires every 15 minutes. The timer task, the listeners
 * and each request callback are separate objects bound to this fragment. loadFromLastId asks the
 * server how many articles are newer than a cached id. When unreadCount is positive, showNewCount
 * plays the banner animation and reloads the first page. The timer is cancelled in onDestroy.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ArticleListAdapter;
import com.torbevo.max.callback.ArticleItemListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Worth all fragment.
 */
public class WorthBuyAllFragment extends BaseFragment {
    /**
     * 15 × 60 × 1000 = 900000 ms, used both as the first delay and as the period.
     */
    private static final long REFRESH_INTERVAL_MS = 15 * 60 * 1000;
    long pageIndex = 1;
    /**
     * Created in startRefreshTimer and cancelled in onDestroy rather than onDestroyView, so it
     * spans view recreation.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    Context context;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    ArticleListAdapter adapter;
    LinearLayout newCountLayout;
    TextView newCountText;
    View networkErrorView;
    private Button reloadButton;
    /**
     * Set when a paged load starts; while it is true, further loadMore calls return without a
     * request.
     */
    boolean loadingMore = false;
    /**
     * Count of unread articles; showNewCount acts only when it is above zero.
     */
    int unreadCount;
    long lastArticleId;

    public int getUnreadCount() {
        return unreadCount;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_worth_buy_all, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every scroll listener from the list, including the bottom-navigation helper.
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic task, which Timer runs on its own background thread, not the main
        // thread.
        refreshTimer.cancel();
    }

    private void initViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_circle);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) activity).getBottomNavHelper());
        }
        newCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_new_count);
        newCountText = (TextView) rootView.findViewById(R.id.tv_new_count);
        networkErrorView = rootView.findViewById(R.id.layout_network_error);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        context = getActivity();
        adapter = new ArticleListAdapter(context, R.layout.rv_item_no_data);
        adapter.setEmptyTip("暂无文章");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearDividerDecoration(
                getResources().getDimensionPixelSize(R.dimen.max_margin_common), 1));
        swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefreshLayout.setOnRefreshListener(new WorthBuyAllRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new WorthBuyAllPagingCallback(this));
        adapter.setOnArticleActionListener(new ArticleItemListener(getActivity()));
        reloadButton.setOnClickListener(new WorthBuyAllReloadClickListener(this));
        // When offline, the list and banner are hidden and the error layout is shown; the timer is
        // started either way.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadLatest();
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            newCountLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
        startRefreshTimer();
    }

    private void startRefreshTimer() {
        // initViews runs on every view creation, so an earlier timer is cancelled first to keep a
        // single one firing; a cancelled Timer cannot schedule again, so a new one is made.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTask = new WorthBuyAllRefreshTask(this);
        // The first run comes after 15 minutes, then it repeats every 15 minutes with fixed-delay
        // timing.
        refreshTimer.schedule(refreshTask, REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS);
    }

    /**
     * Load latest Article.
     */
    final void loadLatest() {
        // Turns the spinner on before the request; loadFirstPage sends the same request without
        // it.
        swipeRefreshLayout.setRefreshing(true);
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listArticles(0, 30).enqueue(new WorthBuyAllFirstPageCallback(this));
    }

    /**
     * Reload the first page.
     */
    final void loadFirstPage() {
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listArticles(0, 30).enqueue(new WorthBuyAllReloadCallback(this));
    }

    /**
     * Load more Article.
     */
    final void loadMore() {
        if (loadingMore) {
            return;
        } else {
            loadingMore = true;
        }
        // The offset is the number of articles already held, so with 30 loaded the next request
        // starts at 30.
        int start = adapter.getArticles().size();
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listArticles(start, 30).enqueue(new WorthBuyAllLoadMoreCallback(this));
    }

    /**
     * Read the last article ID from the local cache and query the server with it.
     */
    final void loadFromLastId() {
        DiskCacheManager cacheManager = DiskCacheManager.getInstance(context);
        String lastIdStr = cacheManager.getString("cache_key_article_last_id");
        long lastId = 0;
        // A null, empty or unparsable cached string, such as "abc", leaves lastId at 0, and the
        // count query is still sent.
        if (!TextUtils.isEmpty(lastIdStr)) {
            try {
                lastId = Long.parseLong(lastIdStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.getNewArticleCount(lastId).enqueue(new WorthBuyAllCountCallback(this));
    }

    /**
     * Show the new count banner and reload when there are unread articles.
     */
    public void showNewCount() {
        if (unreadCount > 0) {
            animateNewCount();
            // A null refresh layout means no view exists yet, so no reload is started.
            if (swipeRefreshLayout != null) {
                loadLatest();
            }
        }
    }

    /**
     * New article item animation.
     */
    public void animateNewCount() {
        if (newCountLayout != null) {
            newCountLayout.setVisibility(View.VISIBLE);
            // Fades alpha from 0 to 1 while sliding down by 30dp in pixels, over 1000 ms with
            // deceleration; passing true shares the set's interpolator with both animations.
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            TranslateAnimation translateYAnimation = new TranslateAnimation(
                    0.0f, 0.0f, 0.0f, ScreenUtils.dpToPx(30.0f));
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(fadeInAnimation);
            animation.addAnimation(translateYAnimation);
            animation.setDuration(1000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new WorthBuyAllBannerAnimationListener(this));
            newCountLayout.startAnimation(animation);
        }
    }

    void onUnreadCountChanged(int unreadCount) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
        }
    }
}
