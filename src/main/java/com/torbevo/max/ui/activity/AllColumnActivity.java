/*
 * Shows all channel columns in a two-span grid backed by ChannelColumnAdapter. The list is fetched
 * from ArticleApi.listColumns, with one callback for the first load and another for swipe refresh.
 * When no network is found at start, a lazily inflated error view replaces the refresh layout, and
 * its reload button goes through a refresh click listener. initViews must run before loadData
 * because it sets context, which the network check uses.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ChannelColumnAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.utils.NetworkUtils;

public class AllColumnActivity extends BaseToolbarActivity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Context context;
    ChannelColumnAdapter columnAdapter;

    private View networkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_column);
        initViews();
        loadData();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        context = this;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        columnAdapter = new ChannelColumnAdapter();
        columnAdapter.setColumnSelectListener(new AllColumnItemClickListener(this));

        recyclerView.addItemDecoration(new AllColumnItemDecoration(this));
        // The grid has two spans; the span size lookup decides per item whether a cell takes one
        // span or both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new AllColumnSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
        refreshLayout.setOnRefreshListener(new AllColumnRefreshListener(this));
    }

    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadColumns();
        } else {
            showNetworkError();
        }
    }

    /**
     * The first load and refreshColumns send the same request but pass it to different callbacks.
     */
    final void loadColumns() {
        ApiClient.getInstance().createService(ArticleApi.class).listColumns()
                .enqueue(new AllColumnCallback(this));
    }

    final void refreshColumns() {
        ApiClient.getInstance().createService(ArticleApi.class).listColumns()
                .enqueue(new AllColumnListCallback(this));
    }

    /**
     * The error view is inflated on first use. Any running refresh spinner is stopped, and the
     * list layout is hidden behind the error view.
     */
    final void showNetworkError() {
        if (networkErrorView == null) {
            inflateNetworkError();
        }
        networkErrorView.setVisibility(View.VISIBLE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setVisibility(View.GONE);
    }

    private void inflateNetworkError() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_network_error);
        if (viewStub != null) {
            // A ViewStub can be inflated only once, which is why callers inflate only while
            // networkErrorView is still null.
            networkErrorView = viewStub.inflate();
        }
        Button reloadButton = (Button) networkErrorView.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new AllColumnRefreshClickListener(this));
    }

    /**
     * The list is restored only if the error view was ever inflated, but the spinner is stopped in
     * every case.
     */
    final void hideNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
