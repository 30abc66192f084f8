/*
 * Lists system messages in pages of PAGE_SIZE (10) from the notice API. The first page loads on
 * create, again on swipe-to-refresh through a separate callback, and again from the error view's
 * reload button. Further pages are requested when the load-more listener fires, using the
 * adapter's current message count as the offset. A loading flag keeps more than one load-more
 * request from being sent at a time. The error view is inflated lazily from a ViewStub and takes
 * the list's place while shown.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.SysMessageAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.utils.PreferenceHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

public class SysMessageListActivity extends BaseToolbarActivity {

    Context context;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    SysMessageAdapter adapter;
    PreferenceHelper prefs;

    private View errorView;
    /**
     * Set by loadMore before its request; while it is true, further loadMore calls do nothing.
     * Nothing in this class resets it.
     */
    boolean loading = false;
    public static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_message_list);
        initViews();
        initData();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        // No menu items are handled here, so every selection is reported as unhandled.
        return false;
    }

    private void initViews() {
        context = this;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_black);
        swipeRefresh.setOnRefreshListener(new SysMessageRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SysMessageAdapter();
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new SysMessageLoadMoreListener(this));
        prefs = PreferenceHelper.getInstance(context);
    }

    private void initData() {
        loadFirstPage();
    }

    final void loadFirstPage() {
        ApiClient.getInstance()
                .createService(NoticeApi.class)
                .listSystemMessages(0, PAGE_SIZE)
                .enqueue(new SysMessageLoadCallback(this));
    }

    /**
     * loading more
     */
    final void loadMore() {
        if (!loading) {
            loading = true;
            // The offset is the number of messages already held: with 20 loaded, the request asks
            // for 10 more starting at 20.
            ApiClient.getInstance()
                    .createService(NoticeApi.class)
                    .listSystemMessages(adapter.getMessages().size(), PAGE_SIZE)
                    .enqueue(new SysMessageLoadMoreCallback(this));
        }
    }

    /**
     * 刷新第一页
     */
    final void refreshFirstPage() {
        // Same query as loadFirstPage, but the response goes to the refresh callback.
        ApiClient.getInstance()
                .createService(NoticeApi.class)
                .listSystemMessages(0, PAGE_SIZE)
                .enqueue(new SysMessageRefreshCallback(this));
    }

    final void showErrorView() {
        // The stub is inflated only on the first error; later calls reuse the inflated view.
        if (errorView == null) {
            inflateErrorView();
        }
        errorView.setVisibility(View.VISIBLE);
        // Stops the refresh spinner so that a failed pull-to-refresh does not keep spinning behind
        // the hidden list.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        swipeRefresh.setVisibility(View.GONE);
    }

    private void inflateErrorView() {
        final ViewStub stub = (ViewStub) findViewById(R.id.vs_network_error);
        if (stub != null) {
            errorView = stub.inflate();
        }
        final Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload requests the first page and hides the error view at once, before the
                // response arrives.
                loadFirstPage();
                hideErrorView();
            }
        });
    }

    final void hideErrorView() {
        // The list is restored only if the error view was ever inflated; the spinner is stopped in
        // either case.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
