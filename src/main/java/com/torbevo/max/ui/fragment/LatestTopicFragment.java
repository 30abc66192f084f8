/*
 * Shows one circle's topics in a vertical list, paged 30 at a time, using the same flow as
 * HottestTopicFragment but with 1 as the last request argument. The first load, refresh and
 * load-more share the loading flag, and each enqueues its own callback that receives this
 * fragment. While its view exists, the fragment listens on EventBus. A TopicEvent scrolls the list
 * to the top and inserts the event's topic at position 0. An IdEvent removes the topic with that
 * id. Pull-to-refresh is disabled while the lazily inflated network-error view is shown.
 */
package com.torbevo.max.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TopicAdapter;
import com.torbevo.max.callback.TopicListener;
import com.torbevo.max.event.IdEvent;
import com.torbevo.max.event.TopicEvent;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LatestTopicFragment extends Fragment {

    /**
     * The same key is written by newInstance and read in onCreate.
     */
    private static final String CIRCLE_ID_KEY = "param_circle_id";
    private int circleId;
    private RecyclerView recyclerView;
    TopicAdapter adapter;
    private ViewStub errorStub;
    private View errorView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    /**
     * Package-private so that the callbacks in this package can reset it; nothing in this class
     * sets it back to false.
     */
    boolean loading = false;
    SwipeLoadingHelper statusView;

    public static LatestTopicFragment newInstance(final int circleId) {
        LatestTopicFragment fragment = new LatestTopicFragment();
        Bundle args = new Bundle();
        args.putInt(CIRCLE_ID_KEY, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getArguments() returns null, circleId stays 0 and requests ask for circle 0.
        if (getArguments() != null) {
            circleId = getArguments().getInt(CIRCLE_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before any view exists and unregistered in onDestroyView, so events are
        // delivered only between those two calls.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_latest_topic, container, false);
        initViews(view);
        bindListeners();
        loadTopics(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent event) {
        // The insert notification names position 0, so addTopic must place the new topic first in
        // the adapter for the list to stay consistent.
        recyclerView.smoothScrollToPosition(0);
        adapter.addTopic(event.getTopic());
        adapter.notifyItemInserted(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdEvent event) {
        // removeByTopicId returns the removed position, or a negative value when no topic matches.
        // For example, a match at index 3 animates the removal of row 3 only.
        int index = adapter.removeByTopicId(event.getId());
        if (index >= 0) adapter.notifyItemRemoved(index);
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_well_chosen_topic);
        // This may be null; inflateErrorView checks for that before using it.
        errorStub = (ViewStub) view.findViewById(R.id.vs_network_error);
        statusView = new SwipeLoadingHelper(view);
        // layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new TopicAdapter(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setListener(new TopicListener(getActivity()));

        refreshLayout.setOnRefreshListener(new LatestTopicRefreshListener(this));

        recyclerView.addOnScrollListener(new LatestTopicScrollListener(this));
        // The load-more listener calls loadMore, which reads the adapter's last topic, so it is
        // attached after the adapter is set.
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new LatestTopicLoadMoreListener(this));
    }

    final void loadTopics(boolean fromCircleHeader) {
        if (!loading) {
            loading = true;
            statusView.setLoading(fromCircleHeader);
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, 0L, 30, 1)
                .enqueue(new LatestTopicFirstPageCallback(this));
        }
    }

    /**
     * load more
     */
    final void loadMore() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, adapter.getLastTopic().getTopicId(), 30, 1)
                .enqueue(new LatestTopicRefreshCallback(this));
        }
    }

    /**
     * refresh data
     */
    final void refresh() {
        if (!loading) {
            loading = true;
            // Refresh always passes false to setLoading, while the first load passes on its
            // caller's flag.
            statusView.setLoading(false);
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, 0L, 30, 1)
                .enqueue(new LatestTopicPageCallback(this));
        }
    }

    final void showError() {
        if (errorView == null) {
            inflateErrorView();
        }
        // The first call inflates the stub; later calls reuse the same view, because a ViewStub
        // inflates only once.
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    final void hideError() {
        // Does nothing unless the error view exists and is visible, so pull-to-refresh is not
        // re-enabled needlessly.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    private void inflateErrorView() {
        if (null != errorStub) {
            errorView = errorStub.inflate();
            Button reloadBtn = (Button) errorView.findViewById(R.id.btn_reload);
            reloadBtn.setOnClickListener(new LatestTopicReloadListener(this));
        }
    }
}
