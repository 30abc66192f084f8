/*
 * Lists the articles of one channel, whose number arrives through the fragment arguments, with
 * pull-to-refresh, paging on scroll and a static network-error layout. onCreateView binds the
 * views, sets up the list and its listeners, and then loads the first page, or shows the error
 * layout when offline. The refresh, the reload and each paged load send a channel request and pass
 * the result to their own callback object bound to this fragment. refreshIfStale asks for the
 * first page again once lastRefreshTime is more than five minutes old.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ArticleListAdapter;
import com.torbevo.max.callback.ArticleItemListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.ui.widget.LinearDividerDecoration;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

import java.util.Date;

/**
 * Worth buy channel fragment.
 */
public class WorthBuyChannelFragment extends Fragment {

    /**
     * The key under which newInstance stores the channel number in the arguments.
     */
    private static final String ARG_CHANNEL_NO = "param_channel_no";
    private final static long REFRESH_INTERVAL_MS = 300000L;

    /**
     * Read from the arguments in onCreate; it stays 0 if the fragment was created without
     * arguments.
     */
    private int channelNo;
    Context context;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    ArticleListAdapter adapter;
    private LinearLayout newCountLayout;
    View networkErrorView;
    private Button reloadButton;
    boolean loadingMore = false;
    Date lastRefreshTime;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param channelNo an article channel ID.
     * @return A worth buy channel new instance.
     */
    public static WorthBuyChannelFragment newInstance(int channelNo) {
        // The number goes in the arguments bundle rather than a field, because the system restores
        // arguments, not fields, when it recreates the fragment.
        WorthBuyChannelFragment fragment = new WorthBuyChannelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_NO, channelNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelNo = getArguments().getInt(ARG_CHANNEL_NO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the layout of WorthBuyAllFragment
        View rootView = inflater.inflate(R.layout.fragment_worth_buy_all, container, false);
        // The order matters: setupList uses the views found by initViews, and loadData needs the
        // context that setupList sets.
        initViews(rootView);
        setupList();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.clearOnScrollListeners();
    }

    private void initViews(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_circle);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            recyclerView.addOnScrollListener(((MainActivity) activity).getBottomNavHelper());
        }
        newCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_new_count);
        networkErrorView = rootView.findViewById(R.id.layout_network_error);
        reloadButton = (Button) rootView.findViewById(R.id.btn_reload);
    }

    private void setupList() {
        context = getActivity();
        adapter = new ArticleListAdapter(context, R.layout.rv_item_no_data);
        adapter.setEmptyTip("暂无文章");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearDividerDecoration(
                getResources().getDimensionPixelSize(R.dimen.max_margin_common), 1));
        swipeRefreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefreshLayout.setOnRefreshListener(new WorthBuyChannelRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView,
                new WorthBuyChannelPagingCallback(this));
        bindReloadButton();
    }

    private void bindReloadButton() {
        // Binds both the article action listener and the listener of the error layout's reload
        // button.
        adapter.setOnArticleActionListener(new ArticleItemListener(getActivity()));
        reloadButton.setOnClickListener(new WorthBuyChannelRetryClickListener(this));
    }

    private void loadData() {
        // When offline, the list and banner are hidden and the error layout is shown in their
        // place.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshChannel();
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            newCountLayout.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh the list.
     */
    final void refreshChannel() {
        // Turns the spinner on, then requests this channel from offset 0; loadFirstPage sends the
        // same request without the spinner.
        swipeRefreshLayout.setRefreshing(true);
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listChannelArticles(channelNo, 0, 30).enqueue(new WorthBuyChannelFirstPageCallback(this));
    }

    /**
     * Reload the first page.
     */
    final void loadFirstPage() {
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listChannelArticles(channelNo, 0, 30).enqueue(new WorthBuyChannelReloadCallback(this));
    }

    /**
     * Load more Article.
     */
    final void loadMore() {
        if (loadingMore) {
            return;
        } else {
            loadingMore = true;
        }
        // The offset is the number of articles already held, so with 60 loaded the next request
        // starts at 60.
        int start = adapter.getArticles().size();
        ArticleApi articleApi = ApiClient.getInstance().createService(ArticleApi.class);
        articleApi.listChannelArticles(channelNo, start, 30).enqueue(new WorthBuyChannelLoadMoreCallback(this));
    }

    /**
     * Refresh when the last refresh is older than the refresh interval.
     */
    public void refreshIfStale() {
        Date now = new Date();
        // Strictly more than 300000 ms, five minutes, must pass since the last refresh; a null
        // lastRefreshTime means no refresh.
        if ((lastRefreshTime != null) && (now.getTime() - lastRefreshTime.getTime()
                > REFRESH_INTERVAL_MS)) {
            refreshChannel();
        }
    }
}
