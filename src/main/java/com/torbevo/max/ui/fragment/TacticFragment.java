/*
 * Lists the articles of one fixed channel, with pull-to-refresh, paging on scroll, a search button
 * and a static network-error layout. onCreateView builds the list, wires the listeners and loads
 * the first page. The first load, the refresh and each paged load send a channel request and pass
 * the result to their own callback object bound to this fragment. The instance is retained across
 * configuration changes, so lastRefreshTime and loadingMore outlive the recreated views.
 * refreshIfStale uses lastRefreshTime to decide whether to refresh.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ArticleListAdapter;
import com.torbevo.max.callback.ArticleItemListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

import java.util.Date;

/**
 * Tactic Fragment.
 */
public class TacticFragment extends Fragment {
    private static final int CHANNEL_ID = 1004;

    Context context;
    private ImageView searchView;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    ArticleListAdapter adapter;
    private LinearLayout newCountLayout;
    View networkErrorView;
    private Button reloadButton;
    /**
     * Set when a paged load starts; while it is true, further loadMore calls return without a
     * request.
     */
    boolean loadingMore = false;
    /**
     * Time of the last refresh; while it is null, refreshIfStale never refreshes.
     */
    Date lastRefreshTime;

    /**
     * Five minutes in milliseconds.
     */
    private final static long REFRESH_INTERVAL_MS = 300000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields across activity recreation, but onCreateView
        // still rebuilds every view each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tactic, container, false);
        initViews(rootView);
        bindEvents();
        loadData();
        return rootView;
    }

    private void initViews(View rootView) {
        searchView = (ImageView) rootView.findViewById(R.id.iv_search);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_circle);
        newCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_new_count);
        networkErrorView = rootView.findViewById(R.id.layout_network_error);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
        context = getActivity();
        adapter = new ArticleListAdapter(context, R.layout.rv_item_no_data);
        adapter.setEmptyTip("暂无文章");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new LinearDividerDecoration(getResources().getDimensionPixelSize(R.dimen.max_margin_common), 1));
        swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
    }

    private void bindEvents() {
        searchView.setOnClickListener(new TacticSearchClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new TacticRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new TacticPagingCallback(this));
        adapter.setOnArticleActionListener(new ArticleItemListener(getActivity()));
        reloadButton.setOnClickListener(new TacticReloadClickListener(this));
    }

    /**
     * Load data.
     */
    final void loadData() {
        // When offline, the list and the new-count banner are hidden and the error layout is shown
        // instead; its reload button is bound in bindEvents.
        if (NetworkUtils.isNetworkAvailable(context)) {
            swipeRefreshLayout.setRefreshing(true);
            ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
            articleApi.listChannelArticles(CHANNEL_ID, 0, 30).enqueue(new TacticFirstPageCallback(this));
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            newCountLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh list.
     */
    final void refreshData() {
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        // Sends the same first-page request as loadData, but without a network check or turning on
        // the spinner.
        articleApi.listChannelArticles(CHANNEL_ID, 0, 30).enqueue(new TacticRefreshCallback(this));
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
        articleApi.listChannelArticles(CHANNEL_ID, start, 30).enqueue(new TacticLoadMoreCallback(this));
    }

    /**
     * Refresh when the last refresh is older than the refresh interval.
     */
    public void refreshIfStale() {
        Date now = new Date();
        // Refreshes only when strictly more than the interval has passed: 360000 ms since the last
        // refresh triggers it, and exactly 300000 ms does not.
        if ((lastRefreshTime != null) && (now.getTime() - lastRefreshTime.getTime() > REFRESH_INTERVAL_MS)) {
            refreshData();
        }
    }
}
