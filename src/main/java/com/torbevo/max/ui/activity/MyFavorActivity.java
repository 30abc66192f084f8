/*
 * Shows a user's favorited feeds in a two-column grid, loaded 30 at a time from FavoriteApi.
 * loadFavorFeeds shows loading, loadFavorFeedsSilently refetches the first page without it, and
 * loadMoreFavorFeeds appends, each handing the result to its own callback class. The requesting
 * flag allows one request at a time. Nothing in this class clears it, so the callbacks must reset
 * it for later loads to run. EventBus events update the list in place, but only when the page
 * shows the signed-in user's own favorites.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FavorFeedAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.TimelineStatus;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FavoriteApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏页面
 */

public class MyFavorActivity extends BaseToolbarActivity {
    private static final String EXTRA_USER_ID = "user_id";
    /**
     * True while a list request is in flight; all three load methods return without doing anything
     * while it is set.
     */
    boolean requesting = false;
    FavorFeedAdapter favorAdapter;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    View networkErrorView;
    private Button reloadButton;
    /**
     * The user whose favorites are listed; it comes from the intent, or else from the signed-in
     * session.
     */
    private long userId;
    SwipeLoadingHelper loadingView;

    public static void start(Activity activity, long userId) {
        Intent intent = new Intent(activity, MyFavorActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_favor);
        initUserId();
        initViews();
        initListeners();
        // Registered before the first load so that events posted during loading are received;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        loadFavorFeeds();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initUserId() {
        final long currentUserId = UserSessionManager.getInstance(this).getUserId();
        // getLongExtra returns the session user's id when no EXTRA_USER_ID was passed.
        userId = getIntent().getLongExtra(EXTRA_USER_ID, currentUserId);
    }

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_favor_feed);

        networkErrorView = findViewById(R.id.layout_network_error);
        reloadButton = (Button) findViewById(R.id.btn_reload);

        loadingView = new SwipeLoadingHelper(this);

        // Two columns; MyFavorSpanSizeLookup decides how many columns each item spans.
        int spanCount = 2;
        layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new MyFavorSpanSizeLookup(this));
        favorAdapter = new FavorFeedAdapter(this, new MyFavorItemClickListener(this));

        recyclerView.setLayoutManager(layoutManager);
        favorAdapter.setNoDataText(getString(R.string.text_no_favor_feed_tip));
        recyclerView.setAdapter(favorAdapter);
        recyclerView.addItemDecoration(new MyFavorItemDecoration(this));

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.max_c1_primary_red));
    }

    private void initListeners() {
        swipeRefresh.setOnRefreshListener(new MyFavorRefreshListener(this));

        RecyclerViewUtils.setLoadMoreListener(recyclerView,
                new MyFavorLoadMoreCallback(this));
        reloadButton.setOnClickListener(new MyFavorBackClickListener(this));
    }

    final void loadFavorFeeds() {
        if (!this.requesting) {
            this.requesting = true;
            // Turns on the loading view for the first load; the silent variant below leaves the
            // current UI in place.
            loadingView.setLoading(false);

            ApiClient.getInstance()
                    .createService(FavoriteApi.class)
                    .listFavoriteFeeds(0, 30, userId)
                    .enqueue(new MyFavorFirstPageCallback(this));
        }
    }

    final void loadFavorFeedsSilently() {
        if (!this.requesting) {
            this.requesting = true;

            // Requests the same first page as loadFavorFeeds, but the result goes to
            // MyFavorPageCallback.
            ApiClient.getInstance()
                    .createService(FavoriteApi.class)
                    .listFavoriteFeeds(0, 30, userId)
                    .enqueue(new MyFavorPageCallback(this));
        }
    }

    final void loadMoreFavorFeeds() {
        if (!this.requesting) {
            this.requesting = true;

            // The adapter's current item count is passed as the first argument where the other
            // loads pass 0. For example, with 30 items loaded, the next request starts at 30.
            ApiClient.getInstance()
                    .createService(FavoriteApi.class)
                    .listFavoriteFeeds(favorAdapter.getItemList().size(), 30, userId)
                    .enqueue(new MyFavorNextPageCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair pair) {
        // Only the signed-in user's own list is patched; other users' lists are left as loaded.
        if (UserSessionManager.getInstance(this).isCurrentUser(userId)) {
            int position = favorAdapter.findPosition(pair.getId());
            if (position >= 0) {
                TimelineEntity feed = favorAdapter.getItem(position);
                // The state is changed only when the flag differs, so a repeated event does not
                // move the count twice. For example, a count of 5 with the flag turning true
                // becomes 6.
                if (feed != null && feed.isHasZaned() != pair.getFlag()) {
                    feed.setHasZaned(pair.getFlag());
                    feed.setZanCount(
                            pair.getFlag() ? feed.getZanCount() + 1 : feed.getZanCount() - 1);
                    favorAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineStatus status) {
        // Mirrors favorite changes into the signed-in user's own list without reloading it.
        if (UserSessionManager.getInstance(this).isCurrentUser(userId)) {
            boolean favor = status.getSelected();
            TimelineEntity timeline = status.getTimeline();
            if (favor) {
                // A newly favorited timeline goes at the top of the list.
                favorAdapter.getItems().add(0, timeline);
                favorAdapter.notifyItemInserted(0);
            } else {
                int position = favorAdapter.findPosition(timeline.getFeedId());
                TimelineEntity item = favorAdapter.getItem(position);
                favorAdapter.getItems().remove(item);

                // The adapter is notified only when the feed id was found in the list.
                if (position >= 0) {
                    favorAdapter.notifyItemRemoved(position);
                }
            }
        }
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

}
