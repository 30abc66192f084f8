/*
 * Shows one circle's topics in a vertical list and fetches them from the topic service in pages of
 * 30, with 0 as the last request argument. onCreateView builds the views, attaches the listeners
 * and starts the first load. The first load, pull-to-refresh and load-more share the loading flag,
 * so only one request starts while it is true. Each request hands this fragment to its own
 * callback object. Nothing in this class clears the flag, so it must be reset outside this class
 * before another request can start. A network-error view is inflated from a ViewStub on first use;
 * showing it disables pull-to-refresh and hiding it enables it again.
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
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

public class HottestTopicFragment extends Fragment {

    /**
     * The same key is written by newInstance and read in onCreate, so the circle id travels
     * through the arguments bundle.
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
     * Package-private, so the callbacks and listeners in this package can read it and set it back
     * to false when a request ends.
     */
    boolean loading = false;
    SwipeLoadingHelper statusView;

    public static HottestTopicFragment newInstance(final int circleId) {
        HottestTopicFragment fragment = new HottestTopicFragment();
        Bundle args = new Bundle();
        args.putInt(CIRCLE_ID_KEY, circleId);
        // Fragment arguments are restored when the system recreates the fragment, so the circle id
        // outlives the fragment instance.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getArguments() returns null, circleId keeps its default of 0 and every request asks for circle
        // 0.
        if (getArguments() != null) {
            circleId = getArguments().getInt(CIRCLE_ID_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hottest_topic, container, false);
        initViews(view);
        bindListeners();
        // Must run after initViews and bindListeners, because loadTopics uses statusView and the
        // adapter that they set up.
        loadTopics(false);
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_well_chosen_topic);
        errorStub = (ViewStub) view.findViewById(R.id.vs_network_error);
        statusView = new SwipeLoadingHelper(view);

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new TopicAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setListener(new TopicListener(getActivity()));
        refreshLayout.setOnRefreshListener(new HottestTopicRefreshListener(this));
        recyclerView.addOnScrollListener(new HottestTopicScrollListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new HottestTopicLoadMoreListener(this));
    }

    /**
     * The flag is only passed on to statusView.setLoading; pull-to-refresh passes false through
     * refresh instead.
     */
    final void loadTopics(boolean fromCircleHeader) {
        if (!loading) {
            loading = true;
            statusView.setLoading(fromCircleHeader);
            // The anchor is 0L and the count is 30, the same request that refresh sends; they
            // differ only in their callback and in the setLoading argument.
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, 0L, 30, 0)
                .enqueue(new HottestTopicFirstPageCallback(this));
        }
    }

    /**
     * load more
     */
    final void loadMore() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, adapter.getLastTopic().getTopicId(), 30, 0)
                .enqueue(new HottestTopicRefreshCallback(this));
        }
    }

    /**
     * refresh data
     */
    final void refresh() {
        if (!loading) {
            loading = true;
            statusView.setLoading(false);
            ApiClient.getInstance().createService(TopicApi.class)
                .getCircleDetail(circleId, 0L, 30, 0)
                .enqueue(new HottestTopicPageCallback(this));
        }
    }

    final void showError() {
        if (errorView == null) {
            inflateErrorView();
        }
        // A ViewStub can be inflated only once, so the null check above keeps later calls reusing
        // the view inflated first.
        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    final void hideError() {
        // The visibility check makes this a no-op when the error view was never shown or is
        // already hidden.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    private void inflateErrorView() {
        if (null != errorStub) {
            errorView = errorStub.inflate();
            Button reloadBtn = (Button) errorView.findViewById(R.id.btn_reload);
            reloadBtn.setOnClickListener(new HottestTopicReloadListener(this));
        }
    }
}
