/*
 * Shows the latest feed timeline in a three-column grid and loads it 30 items at a time by page
 * number. The first load, refresh and load-more are guarded by the shared loading flag. A
 * pull-to-refresh that arrives while a request is running only stops the spinner. While its view
 * exists, the fragment is subscribed to EventBus so that ItemIdHolder events remove the matching
 * timeline item. A network-error view is inflated lazily and disables pull-to-refresh while it is
 * visible.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.torbevo.max.adapter.TimelineAdapter;
import com.torbevo.max.event.ItemIdHolder;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Latest Feed fragment
 */
public class LatestFeedFragment extends BaseFragment {

    private RecyclerView recyclerView;
    TimelineAdapter adapter;
    private GridLayoutManager layoutManager;

    private View rootView;

    /**
     * This is the page index sent by loadMore. It starts at 0 and is never changed in this class,
     * so any advance must happen outside it.
     */
    int page = 0;

    boolean loading = false;

    private View errorView;

    SwipeRefreshLayout refreshLayout;

    /**
     * The item spacing in pixels, read once in initViews and package-private so that
     * LatestFeedItemDecoration can use it.
     */
    int itemOffset;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_latest_feed, container, false);
        // Each onCreateView inflates a new root view, so the error view from an earlier view must
        // be dropped; inflateErrorView then inflates from the new stub.
        errorView = null;
        initViews();
        loadFirstPage();
        // Pairs with the unregister in onDestroyView, so each created view registers exactly once;
        // EventBus rejects a second registration of the same subscriber.
        registerEventBus();
        return rootView;
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Removes every scroll listener added in initViews, including the host activity's bottom
        // navigation helper.
        recyclerView.clearOnScrollListeners();
    }

    private void initViews() {
        itemOffset = getResources().getDimensionPixelSize(R.dimen.max_item_offset_m);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_latest_feed);
        FragmentActivity activity = getActivity();
        // Scrolling drives the bottom navigation helper only when the host is MainActivity.
        if (activity instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) activity).getBottomNavHelper());
        }
        // config adapter
        adapter = new TimelineAdapter(getActivity());
        // layout manager
        layoutManager = new GridLayoutManager(getActivity(), 3);
        // The grid has 3 spans, and LatestFeedSpanSizeLookup decides how many of them each item
        // takes.
        layoutManager.setSpanSizeLookup(new LatestFeedSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LatestFeedItemDecoration(this));
        recyclerView.setAdapter(adapter);
        // bind scroll listener
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new LatestFeedLoadMoreListener(this));
        refreshLayout.setColorSchemeResources(R.color.max_c1_primary_black);
        refreshLayout.setOnRefreshListener(new LatestFeedRefreshListener(this));
    }

    final void loadFirstPage() {
        if (!loading) {
            loading = true;
            // Re-enables pull-to-refresh in case showError disabled it earlier.
            refreshLayout.setEnabled(true);
            ApiClient.getInstance().createService(FeedApi.class)
                .getLatestTimeline(0, 30)
                .enqueue(new LatestFeedFirstPageCallback(this));
        }
    }

    /**
     * load more
     */
    final void loadMore() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(FeedApi.class)
                .getLatestTimeline(page, 30)
                .enqueue(new LatestFeedRefreshCallback(this));
        }
    }

    /**
     * refresh data
     */
    final void refresh() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(FeedApi.class)
                .getLatestTimeline(0, 30)
                .enqueue(new LatestFeedPageCallback(this));
        } else {
            // No request will start, so the spinner is stopped here; otherwise it would keep
            // spinning with nothing to end it.
            refreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemIdHolder itemIdHolder) {  //在ui线程执行
        // removeTimeline returns a negative value when no item has that id, and then the list is
        // left alone.
        int index = adapter.removeTimeline(itemIdHolder.getItemId());
        if (index >= 0) adapter.notifyDataSetChanged();
    }

    private void inflateErrorView() {
        if (errorView == null) {
            ViewStub errorStub = (ViewStub) rootView.findViewById(R.id.vs_network_error);
            // A ViewStub can be inflated only once, so the errorView null check above guards this
            // call.
            errorView = errorStub.inflate();
            final Button reload = (Button) errorView.findViewById(R.id.btn_reload);
            reload.setOnClickListener(new LatestFeedRetryListener(this));
        }
    }

    final void showError() {
        inflateErrorView();
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    final void hideError() {
        // Unlike the topic fragments, this does not check visibility, so it hides the view and
        // re-enables refresh whenever the error view exists.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    public void scrollToTop() {
        // Jumps without animation.
        recyclerView.scrollToPosition(0);
    }
}
