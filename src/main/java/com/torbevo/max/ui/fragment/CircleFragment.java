/*
 * Shows a topic list from TopicApi.getHomeTopics in a RecyclerView with pull-to-refresh.
 * onCreateView binds the views, starts the first load, then attaches listeners. The refresh
 * listener, the retry button and the enqueued callbacks all receive this fragment. isLoading
 * blocks a second request. Without a network, the stub with a reload button is shown instead.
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
import com.torbevo.max.adapter.HotCircleTopicAdapter;
import com.torbevo.max.callback.CircleClickHandler;
import com.torbevo.max.callback.TopicListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.NetworkUtils;

/**
 * 圈子Fragment
 * 展示话题列表，支持下拉刷新
 */
public class CircleFragment extends Fragment {

    /**
     * Package-private, like adapter, isLoading, loadData and loadMore, so the listener and
     * callback classes in this package that receive this fragment can reach them.
     */
    SwipeLoadingHelper pageState;

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private ViewStub errorStub;

    private View errorView;

    private LinearLayoutManager layoutManager;

    HotCircleTopicAdapter adapter;

    /**
     * Set to true just before each request is enqueued, and nothing in this class sets it back to
     * false. While it is true, loadData and loadMore return without doing anything.
     */
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, but onCreateView still runs again, so
        // bindViews must rebuild every view reference.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_circle, container, false);
        bindViews(rootView);
        loadData();
        setListeners();
        return rootView;
    }


    private void bindViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_circle);
        errorStub = (ViewStub) rootView.findViewById(R.id.vs_network_error);
        // Cleared so a retained instance does not keep the error view from a previous view
        // hierarchy; showNetworkError then inflates the new stub.
        errorView = null;
        pageState = new SwipeLoadingHelper(rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new HotCircleTopicAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new CircleRefreshListener(this));
        adapter.setCircleListener(new TopicListener(getActivity()));
        adapter.setCircleListener(new CircleClickHandler(getActivity()));
        // The bottom navigation scroll listener is attached only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) getActivity()).getBottomNavHelper());
        }
    }

    void loadData() {
        // Without a network, nothing is requested, isLoading is left untouched and the error view
        // is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!isLoading) {
                isLoading = true;
                pageState.setLoading(false);

                ApiClient.getInstance().createService(TopicApi.class).getHomeTopics()
                        .enqueue(new CircleTopicsReloadCallback(this));
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * Unlike loadData, this checks no network and passes CircleTopicsCallback instead of
     * CircleTopicsReloadCallback for the same request.
     */
    void loadMore() {
        if (!isLoading) {
            isLoading = true;
            pageState.setLoading(false);
            ApiClient.getInstance().createService(TopicApi.class).getHomeTopics()
                    .enqueue(new CircleTopicsCallback(this));
        }
    }


    void showNetworkError() {
        // The error view is inflated on the first call for each root view; later calls reuse errorView.
        if (errorView == null) {
            inflateErrorView();
        }

        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    void hideNetworkError() {
        // Re-enables pull-to-refresh only when the error view exists and is visible, so a call
        // with no error showing changes nothing.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    private void inflateErrorView() {
        // A ViewStub is replaced in its parent when inflated, so this inflates once per view
        // hierarchy and keeps the result in errorView.
        if (errorStub != null) {
            errorView = errorStub.inflate();
            Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new CircleClickListener(this));
        }
    }


}
