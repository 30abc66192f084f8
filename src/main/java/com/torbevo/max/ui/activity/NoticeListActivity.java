/*
 * Lists new reply notices in a swipe-to-refresh RecyclerView, fetched PAGE_SIZE at a time.
 * onCreate shows the spinner and loads from offset 0. Paging asks for the next page from the
 * adapter's current count while canLoadMore holds, and a pull refresh re-requests the first page.
 * Responses go to NoticeLoadCallback and NoticeRefreshCallback. The empty and error views come
 * from ViewStubs and replace the refresh layout when shown.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.NoticeAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.ui.widget.SimpleNavBar;
import com.torbevo.max.utils.MessageManager;
import com.torbevo.max.utils.PagingListeners;

public class NoticeListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, PagingListeners.PagingCallback {

    /**
     * Page size for every request; the offset, not a page number, is passed as skip.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView recyclerView;
    /**
     * Compared against the adapter's item count in canLoadMore.
     */
    int loadedCount;
    NoticeAdapter adapter;
    private Context context;
    SwipeRefreshLayout refreshLayout;
    private View emptyView;
    View errorView;
    private TextView emptyTipView;
    MessageManager messageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        messageManager = MessageManager.getInstance(context);
        setContentView(R.layout.activity_new_notice);
        initViews();
        refreshLayout.setRefreshing(true);
        loadNotices(0);
    }

    /**
     * skip is an item offset, e.g. with 20 notices loaded it requests items 20 to 29.
     */
    private void loadNotices(final int skip) {
        ApiClient.getInstance()
                .createService(NoticeApi.class)
                .listNewReplies(skip, PAGE_SIZE)
                .enqueue(new NoticeLoadCallback(this, skip));
    }

    /**
     * Always restarts at offset 0 and reports to a different callback from paging.
     */
    private void refreshNotices() {
        ApiClient.getInstance()
                .createService(NoticeApi.class)
                .listNewReplies(0, PAGE_SIZE)
                .enqueue(new NoticeRefreshCallback(this));
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        SimpleNavBar navBar = (SimpleNavBar) findViewById(R.id.simple_nav_bar);
        if (navBar != null) {
            navBar.setTitleText(getString(R.string.new_notices));
            navBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeListActivity.this.finish();
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(NoticeListActivity.this));
        refreshLayout.setOnRefreshListener(NoticeListActivity.this);
        adapter = new NoticeAdapter(NoticeListActivity.this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
    }

    // more notices remain on the server than the adapter holds
    @Override
    public boolean canLoadMore() {
        // Equal counts, including both zero, stop paging.
        return loadedCount > adapter.getDataCount();
    }

    @Override
    public void onLoadMore() {
        loadNotices(adapter.getDataCount());
    }

    @Override
    public void onRefresh() {
        refreshNotices();
    }

    final void showEmptyView() {
        ViewStub stub = (ViewStub) findViewById(R.id.view_stub_no_notice);
        // Inflating replaces the ViewStub with its layout, so the stub id resolves only before the
        // first inflate.
        emptyView = stub.inflate();
        emptyTipView = (TextView) findViewById(R.id.tv_no_notice_tips);
        emptyTipView.setText(getString(R.string.no_new_notice));
        emptyView.setVisibility(View.VISIBLE);
        // Hides the whole refresh layout, so pull-to-refresh is unavailable while the empty view
        // shows.
        refreshLayout.setVisibility(View.GONE);
    }

    final void showErrorView() {
        // The error stub is inflated only on first use; later calls reuse errorView.
        if (errorView == null) inflateErrorView();
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void inflateErrorView() {
        ViewStub errStub = (ViewStub) findViewById(R.id.view_stub_network_error);
        if (errStub != null) {
            errorView = errStub.inflate();
        }
        Button reload = (Button) errorView.findViewById(R.id.btn_reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setRefreshing(true);
                refreshLayout.setVisibility(View.VISIBLE);
                // Reload resumes from the adapter's current count rather than restarting at 0.
                loadNotices(adapter.getDataCount());
            }
        });
    }

    final void hideErrorView() {
        if (errorView != null) {
            // Only the error view is hidden; the refresh layout's visibility is left unchanged
            // here.
            errorView.setVisibility(View.GONE);
        }
    }
}
