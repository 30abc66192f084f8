/*
 * Shows the current user's favourited feeds in a two-column grid and keeps that list in step with
 * EventBus events. The view is built in onCreateView, which registers for events, binds views,
 * wires listeners in initViews, then loads the first page only when the network is up. Every page
 * request asks FavoriteApi for 30 feeds and first sets the shared loading flag, so a second
 * request is refused while one is marked as running. Like toggles update one item's count in
 * place, and favourite changes insert or remove items.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FavorFeedAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.TimelineStatus;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.service.UserSessionManager;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FavoriteApi;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavorFeedFragment extends BaseFragment {

    /**
     * Left package-visible, like the three final load methods, so classes in this package that are
     * handed the fragment can reach them.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    private Button retryButton;

    GridLayoutManager layoutManager;
    FavorFeedAdapter adapter;
    /**
     * Set by each load method before it enqueues a request; while it is true, refreshFeed,
     * loadFirstPage and loadNextPage return at once.
     */
    boolean loading = false;
    private long userId;
    private Context context;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Registration here must stay paired with the unregister in onDestroyView().
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_favor_feed, container, false);
        // Kept so the event handlers can look up the user session after creation.
        context = getActivity();
        // The list is the current user's, as in MyFavorActivity without a user_id extra.
        userId = UserSessionManager.getInstance(context).getUserId();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_favor_feed);
        emptyView = view.findViewById(R.id.layout_network_error);
        retryButton = (Button) view.findViewById(R.id.btn_reload);
        initViews();
        checkNetworkAndLoad();
        return view;
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews() {
        // Two columns; the span size lookup set next decides how many columns each item takes.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new MyFavorSpanSizeLookup(this));

        adapter = new FavorFeedAdapter(getActivity(),
                new MyFavorFeedItemListener(this));

        recyclerView.setLayoutManager(layoutManager);
        // Set before the adapter is attached so it is in place on the first layout.
        adapter.setEmptyText(getString(R.string.text_no_favor_feed_tip));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyFavorItemDecoration(this));

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.max_c1_primary_red));
        refreshLayout.setOnRefreshListener(new MyFavorRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new MyFavorPagingListener(this));

        retryButton.setOnClickListener(new MyFavorClickListener(this));
    }

    /**
     * When offline, only the error view with its retry button is shown and no request is made.
     */
    private void checkNetworkAndLoad() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshFeed();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for items 0 to 29 and shows the pull-to-refresh spinner; loadFirstPage makes the same
     * request without the spinner and with a different callback.
     */
    final void refreshFeed() {
        if(loading) return;
        loading = true;
        refreshLayout.setRefreshing(true);
        ApiClient.getInstance().createService(FavoriteApi.class).listFavoriteFeeds(0,
                30, userId)
                .enqueue(new MyFavorFeedFirstPageCallback(this));
    }

    final void loadFirstPage() {
        if(loading) return;
        loading = true;
        ApiClient.getInstance().createService(FavoriteApi.class).listFavoriteFeeds(0,
                30, userId)
                .enqueue(new MyFavorFeedReloadCallback(this));
    }

    final void loadNextPage() {
        if(loading) return;
        loading = true;
        // The offset is the number of items already held, so with 30 loaded this asks for items 30
        // to 59.
        ApiClient.getInstance().createService(FavoriteApi.class).listFavoriteFeeds(adapter.getItemList().size(),
                30, userId)
                .enqueue(new MyFavorFeedLoadMoreCallback(this));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair idFlagPair) {
        // Events are applied only while this list belongs to the signed-in user.
        if(!UserSessionManager.getInstance(context).isCurrentUser(userId)){
            return;
        }
        int position = adapter.findPosition(idFlagPair.getId());
        if (position < 0) return;
        TimelineEntity timeline = adapter.getItem(position);
        // Skipping when the flag already matches keeps a repeated event from counting twice; with
        // a count of 5, a first true flag makes it 6 and a second true flag changes nothing.
        if (timeline == null || timeline.isHasZaned() == idFlagPair.getFlag()) return;
        timeline.setHasZaned(idFlagPair.getFlag());
        timeline.setZanCount(idFlagPair.getFlag() ?
                timeline.getZanCount() + 1 : timeline.getZanCount() - 1);
        adapter.notifyItemChanged(position);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimelineStatus timelineStatus) {
        if(!UserSessionManager.getInstance(context).isCurrentUser(userId)){
            return;
        }
        boolean flag = timelineStatus.getSelected();
        TimelineEntity t = timelineStatus.getTimeline();
        // A newly selected feed goes to the top of the grid.
        if(flag){
            adapter.getItems().add(0, t);
            adapter.notifyItemInserted(0);
        }else{
            // A deselected feed is found by its feed id and taken out, and the grid is told which
            // position went.
            int position = adapter.findPosition(t.getFeedId());
            TimelineEntity temp = adapter.getItem(position);
            adapter.getItems().remove(temp);
            if (position < 0) return;
            adapter.notifyItemRemoved(position);
        }
    }
}
