/*
 * Shows a recommended timeline from FeedApi.getRecommendedTimeline with pull-to-refresh, paging
 * and a network error stub. onCreateView registers on EventBus, builds the views, attaches
 * listeners and then loads the first page. Login changes, signalled by UserState and ToggleEvent,
 * reload it. Each request path passes its own callback class, which receives this fragment, and
 * isLoading prevents overlapping requests.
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
import com.torbevo.max.adapter.BannerAdapter;
import com.torbevo.max.event.ToggleEvent;
import com.torbevo.max.event.UserState;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.FeedApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWellChosenFragment extends Fragment {

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private ViewStub errorStub;

    private View errorView;

    BannerAdapter adapter;

    SwipeLoadingHelper pageState;

    /**
     * Start index passed by loadMore; nothing in this class changes it.
     */
    int offset = 0;

    /**
     * Set before each enqueue and never cleared in this class; while it is true, the load methods
     * skip their request.
     */
    boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so handlers that touch the views only run
        // while a view exists.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_well_chosen, container, false);
        initViews(rootView);
        setListeners();
        // Runs last because it needs pageState and refreshLayout from initViews.
        loadFirstPage();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Any change of login state triggers a first-page load, which is skipped if one is already
     * running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserState userState) {
        loadFirstPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent toggleEvent) {
        loadFirstPage();
    }


    private void initViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_well_chosen);

        errorStub = (ViewStub) rootView.findViewById(R.id.vs_network_error);
        // Cleared so a fresh view hierarchy inflates its own stub.
        errorView = null;

        pageState = new SwipeLoadingHelper(rootView);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new BannerAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new HomeWellChosenRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new HomeWellChosenPagingListener(this));

        if (getActivity() instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) getActivity()).getBottomNavHelper());
        }
    }

    /**
     * Used at start-up and on login changes: it checks the network first and shows the error view
     * without one. refresh sends the same request without that check, with a different callback,
     * and stops the spinner when busy.
     */
    void loadFirstPage() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!isLoading) {
                isLoading = true;
                pageState.setLoading(false);
                ApiClient.getInstance().createService(FeedApi.class).getRecommendedTimeline(0, 30, 0)
                        .enqueue(new HomeWellChosenRefreshCallback(this));
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * Same request with offset in place of 0; there is no network check and no loading-state
     * change.
     */
    void loadMore() {
        if (!isLoading) {
            isLoading = true;
            ApiClient.getInstance().createService(FeedApi.class).getRecommendedTimeline(offset, 30, 0)
                    .enqueue(new HomeWellChosenPagingCallback(this));
        }
    }

    void refresh() {
        if (!isLoading) {
            isLoading = true;
            pageState.setLoading(false);
            ApiClient.getInstance().createService(FeedApi.class).getRecommendedTimeline(0, 30, 0)
                    .enqueue(new HomeWellChosenInitCallback(this));
        } else {
            // A request is already running, so only the pull spinner is stopped instead of being
            // left turning.
            refreshLayout.setRefreshing(false);
        }
    }

    void showNetworkError() {
        if (errorView == null) {
            inflateErrorView();
        }

        errorView.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(false);
    }

    void hideNetworkError() {
        // Pull-to-refresh is re-enabled only if the error view was showing.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
    }

    private void inflateErrorView() {
        // A ViewStub can inflate only once because it is replaced in the layout, so the result is
        // kept in errorView.
        if (errorStub != null) {
            errorView = errorStub.inflate();
            Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new HomeWellChosenRetryClickListener(this));
        }
    }


}
