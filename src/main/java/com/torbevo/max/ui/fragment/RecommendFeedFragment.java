/*
 * Shows a two-column grid of recommended timeline entries that pages in from the feed API and can
 * be pulled down to refresh. The first load, the refresh and the paged load share one loading
 * flag, so none of them starts a request while it is set. Each request hands its result to its own
 * callback object bound to this fragment. bindResponse copies a response into the adapter and
 * keeps the server's next cursor, which the next loadMore sends back. Bus events update one
 * entry's zan state, rebind the list, or request the first page again, and an error view inflated
 * on demand replaces pull-to-refresh when offline.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.RecommendAdapter;
import com.torbevo.max.event.IdFlagPair;
import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.event.ToggleEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.model.TimelineEntity;
import com.torbevo.max.model.response.HomeTimelineResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page recommend feed fragment.
 */
public class RecommendFeedFragment extends Fragment {
    /**
     * Horizontal item offsets in whole pixels, both read from the same dimension resource in
     * onCreateView; the int cast drops any fraction, so 7.5px becomes 7.
     */
    int itemOffsetLeft;

    int itemOffsetRight;

    RecommendAdapter adapter;
    private View errorView;
    private ViewStub errorStub;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeLoadingHelper stateView;
    GridLayoutManager gridLayoutManager;
    /**
     * Set when a request is issued; while true, loadInitialData, loadLatest and loadMore return
     * without sending anything.
     */
    boolean loading = false;
    /**
     * Cursor from the last bound response, 0 until one arrives; loadMore sends it as the first
     * argument of getRecommendedTimeline.
     */
    int nextCursor = 0;
    private static final int ITEM_OFFSET_MARGIN_COLUMNS = 4;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommend_feed, container, false);
        itemOffsetLeft = (int) getResources().getDimension(R.dimen.max_item_offset_m);
        itemOffsetRight = (int) getResources().getDimension(R.dimen.max_item_offset_m);
        // Views must exist first, because loadInitialData uses stateView and may show the error
        // view.
        initViews(rootView);
        loadInitialData();
        // Pairs with the unregister call at the start of onDestroyView(). The @Subscribe methods below receive
        // events on the main thread only while registered.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // isAdded guards getActivity() for the analytics call, which records the last visible grid
        // position; this is -1 (RecyclerView.NO_POSITION) when nothing is visible, and 0 without a
        // layout manager.
        if (isAdded()) {
            int position = 0;
            if (gridLayoutManager != null) {
                position = gridLayoutManager.findLastVisibleItemPosition();
            }
            AnalyticsHelper.recordEventValue(getActivity(),
                    "event_id_view_recommend_feed_count", position);
        }
        // Removes every scroll listener from the list, including the bottom-navigation helper, so
        // the old list no longer calls into the activity.
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    private void initViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_recommend_feed);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) activity).getBottomNavHelper());
        }
        // Two spans per row; the span lookup set next decides how many spans each item takes.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup(this));
        adapter = new RecommendAdapter(getActivity(), new RecommendFeedItemListener(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecommendItemDecoration(this));
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new RecommendPagingListener(this));
        stateView = new SwipeLoadingHelper(rootView);
        swipeRefreshLayout.setColorSchemeResources(R.color.max_c2_primary_text_black);
        swipeRefreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
        // The error layout stays a ViewStub until first needed, so errorView is null until
        // inflateErrorView runs.
        errorStub = (ViewStub) rootView.findViewById(R.id.vs_network_error);
        errorView = null;
    }

    /**
     * Bind the list data to the adapter.
     *
     * @param response the recommended feed data.
     */
    public void bindResponse(final HomeTimelineResponse response) {
        // A null response or a missing adapter leaves both the list and nextCursor unchanged.
        if (response == null) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        this.adapter.setScrollPosition(response.getUseRecApi());
        this.adapter.setTimeline(response.getTimeline());
        this.adapter.setRecommendUsers(response.getRecommentedUsers());
        this.adapter.setRecommendTags(response.getTags());
        this.adapter.setHasMore(response.isHasMore());
        this.nextCursor = response.getNextCursor();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Load initial data.
     */
    final void loadInitialData() {
        // The network check comes before the loading flag, so an offline call shows the error view
        // without marking a request in flight.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showErrorView();
            return;
        }
        if (loading) {
            return;
        } else {
            loading = true;
        }
        stateView.setLoading(false);
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .getRecommendedTimeline(0, 30, 0)
                .enqueue(new RecommendFeedTimelineCallback(this));
    }

    /**
     * Refresh the list data.
     */
    final void loadLatest() {
        // A refresh that arrives during another request is dropped, but the spinner is turned off
        // so it does not stay showing progress.
        if (loading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        } else {
            loading = true;
        }
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .getRecommendedTimeline(0, 30, 0)
                .enqueue(new RecommendFeedRefreshCallback(this));
    }

    /**
     * Load more data.
     */
    final void loadMore() {
        if (loading) {
            return;
        } else {
            loading = true;
        }
        // The offset is the count of entries already held: after a first page of 30 and a cursor
        // of 57, the call sends (57, 30, 30).
        int start = adapter.getTimelineSize();
        ApiClient.getInstance()
                .createService(FeedApi.class)
                .getRecommendedTimeline(nextCursor, 30, start)
                .enqueue(new RecommendFeedLoadMoreCallback(this));
    }

    /**
     * When user has zaned or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdFlagPair pair) {
        int position = adapter.findPosition(pair.getId());
        // A negative position means the id is not in this list, so the event is ignored.
        if (position < 0) {
            return;
        }
        TimelineEntity timeline = adapter.getItem(position);
        if (timeline == null) {
            return;
        }
        // A repeated event whose flag is already applied is ignored, so one change never moves the
        // count twice.
        if (timeline.isHasZaned() == pair.getFlag()) {
            return;
        }
        timeline.setHasZaned(pair.getFlag());
        // The count moves one step in the flag's direction: true with 5 gives 6, and false with 5
        // gives 4.
        int count = pair.getFlag() ? timeline.getZanCount() + 1 : timeline.getZanCount() - 1;
        timeline.setZanCount(count);
        adapter.notifyItemChanged(position);
    }

    /**
     * Refresh the list when the item is in it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemIdHolder itemIdHolder) {
        int position = adapter.findPosition(itemIdHolder.getItemId());
        if (position >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reload the latest feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent toggleEvent) {
        // Goes through loadLatest, so an event that arrives during a request is dropped.
        loadLatest();
    }

    /**
     * Reload the latest feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState userState) {
        loadLatest();
    }

    /**
     * Scroll to top.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    final void showErrorView() {
        // ViewStub.inflate can run only once, so the inflated view is kept in errorView and
        // reused.
        if (errorView == null) {
            inflateErrorView();
        }
        errorView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(false);
    }

    final void hideErrorView() {
        if (errorView == null) {
            return;
        }
        // Pull-to-refresh is re-enabled only if the error view was showing; otherwise the refresh
        // layout is left as it is.
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    private void inflateErrorView() {
        if (errorStub != null) {
            errorView = errorStub.inflate();
            Button btReload = (Button) errorView.findViewById(R.id.btn_reload);
            btReload.setOnClickListener(new RecommendClickListener(this));
        }
    }
}
