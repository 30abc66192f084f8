/*
 * Shows a single-column list of topic tags from the search API, with pull-to-refresh, paging on
 * scroll and a back-to-top button. onCreateView only inflates the layout and keeps the root view;
 * onActivityCreated then binds the views and starts the first load. That load either requests the
 * tags or, when offline, shows a network-error view inflated on demand from a ViewStub. The first
 * load and the refresh send the same request but give the result to different callback objects
 * bound to this fragment. A retry listener on the error view calls back into this fragment.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TopicTagAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.ScreenUtils;

/**
 * Topic all fragment.
 */
public class TopicFragment extends BaseFragment {
    /**
     * Computed once, when the class loads, as the pixel size of 13dp; used as the divider spacing.
     */
    private static final int itemSpacing = ScreenUtils.dpToPx(13.0F);
    TopicTagAdapter adapter;
    Context context;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ImageButton backToTopButton;
    LinearLayoutManager layoutManager;
    private static final int COLUMN_COUNT = 6;
    /**
     * Kept from onCreateView so that initViews and inflateErrorView, which run later, can find
     * views in it.
     */
    private View rootView;
    private View networkErrorView;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews() {
        context = getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_topic_feed);
        backToTopButton = (ImageButton) rootView.findViewById(R.id.ib_return_top);
        FragmentActivity activity = getActivity();
        // Only a MainActivity host supplies the bottom-navigation helper; under any other host the
        // list gets no such scroll listener.
        if (activity instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) activity).getBottomNavHelper());
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
        adapter = new TopicTagAdapter();
        adapter.setTagListener(new TopicTagClickListener(this));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(itemSpacing, 1));
        recyclerView.addOnScrollListener(new TopicScrollListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new TopicPagingCallback(this));
        backToTopButton.setOnClickListener(new TopicReloadClickListener(this));
    }

    private void loadData() {
        // When offline, nothing is requested and the error view replaces the list.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadTopics();
        } else {
            showErrorView();
        }
    }

    final void loadTopics() {
        // loadTopics and refreshTopics send the same request with argument 1; only the callback
        // that receives the result differs.
        ApiClient.getInstance()
                .createService(SearchApi.class)
                .getTagCollection(1)
                .enqueue(new TopicTagsCallback(this));
    }

    final void refreshTopics() {
        ApiClient.getInstance()
                .createService(SearchApi.class)
                .getTagCollection(1)
                .enqueue(new TopicTagsRefreshCallback(this));
    }

    final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void inflateErrorView() {
        // Looked up and inflated once, because showErrorView calls this only while
        // networkErrorView is null and a ViewStub cannot be inflated twice.
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.vs_network_error);
        networkErrorView = stub.inflate();
        Button retry = (Button) networkErrorView.findViewById(R.id.btn_reload);
        retry.setOnClickListener(new TopicRetryClickListener(this));
    }

    final void showErrorView() {
        if (networkErrorView == null) {
            inflateErrorView();
        }
        swipeRefreshLayout.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    final void hideErrorView() {
        // If the error view was never inflated there is nothing to hide, and the list's visibility
        // is left as it is.
        if (networkErrorView != null) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
        }
    }
}
