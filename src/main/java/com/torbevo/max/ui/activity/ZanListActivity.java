/*
 * Lists the entries for one feed, fetched 30 at a time from FeedApi.listUserZanedFeeds by feed id
 * and offset. On create it reads the ids and sets the title by whether the user id is the
 * signed-in user. It then loads the first page, or shows the error view when offline.
 * Pull-to-refresh re-requests offset 0 through its own callback. Load-more requests from offset
 * under the loadingMore guard. The error view and the list swap visibility.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ZanListAdapter;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

public class ZanListActivity extends BaseToolbarActivity
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewUtils.LoadMoreListener {
    private Context context;
    View errorView;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView zanList;
    ZanListAdapter zanAdapter;
    /**
     * Guards load-more; set to true before its request is sent.
     */
    boolean loadingMore;
    /**
     * Start offset for the next load-more page.
     */
    int offset;
    private long feedId;
    private long userId;

    /**
     * putLong unboxes both ids, so a null Long throws NullPointerException.
     */
    public static void start(Activity activity, Long feedId, Long userId) {
        Intent intent = new Intent(activity, ZanListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("feed_id", feedId);
        bundle.putLong("user_id", userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before initViews, which uses userId to pick the title.
        readIntentExtras();
        initViews();
        initList();
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadZanList();
        } else {
            showErrorView();
        }
    }

    @Override
    boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    private void initViews() {
        // Title says the people are the signed-in user's when userId matches the session user.
        if (UserSessionManager.getInstance(this).isCurrentUser(userId)) {
            setTitle(R.string.title_zan_me_people);
        } else {
            setTitle(R.string.title_zan_people);
        }
        setContentView(R.layout.activity_zan_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        zanList = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
    }

    private void initList() {
        zanAdapter = new ZanListAdapter(context);
        zanList.setLayoutManager(new LinearLayoutManager(context));
        zanList.setAdapter(zanAdapter);
        refreshLayout.setOnRefreshListener(this);
        RecyclerViewUtils.setLoadMoreListener(zanList, this);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            feedId = bundle.getLong("feed_id");
            userId = bundle.getLong("user_id");
        }
    }

    final void loadZanList() {
        // Shows the spinner for the first load; unlike load-more, this has no guard.
        refreshLayout.setRefreshing(true);
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .listUserZanedFeeds(feedId, 0, 30)
                .enqueue(new ZanListRefreshCallback(this));
    }

    private void loadMoreZan() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .listUserZanedFeeds(feedId, offset, 30)
                .enqueue(new ZanListLoadMoreCallback(this));
    }

    private void reloadZan() {
        // Sets no spinner, because the swipe gesture already shows one.
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .listUserZanedFeeds(feedId, 0, 30)
                .enqueue(new ZanListCallback(this));
    }

    @Override
    public void onRefresh() {
        reloadZan();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more is enabled exactly when the adapter's isLoading() returns true.
        return zanAdapter.isLoading();
    }

    @Override
    public void onLoadMore() {
        loadMoreZan();
    }

    private void ensureErrorView() {
        // Once inflated, a ViewStub leaves the view tree, so a later lookup finds nothing and
        // errorView keeps the first inflation.
        final ViewStub stub = (ViewStub) findViewById(R.id.vs_network_error);
        if (stub != null) {
            errorView = stub.inflate();
            ((Button) errorView.findViewById(R.id.btn_reload))
                    .setOnClickListener(new ZanListRetryClickListener(this));
        }
    }

    final void showErrorView() {
        if (errorView == null) {
            ensureErrorView();
        }
        errorView.setVisibility(View.VISIBLE);
        // The error view replaces the whole list area.
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Expects showErrorView to have run first, since errorView is created only there.
     */
    final void hideErrorView() {
        errorView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }
}
