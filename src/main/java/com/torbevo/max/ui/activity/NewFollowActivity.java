/*
 * Lists new-follower notices from NoticeApi.listNewFollows, ten per request. onCreate shows the
 * refresh spinner and fetches offset 0 through loadPage. Pull-to-refresh and scroll-to-end also go
 * through loadPage, which is skipped while the loading flag is set. loadFirstPage is a separate
 * offset-0 request that bypasses that flag and reports to NewFollowRefreshCallback. Both article
 * callbacks open the user page of the given user id.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.FollowNoticeAdapter;
import com.torbevo.max.callback.ArticleListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.utils.RecyclerViewUtils;

public class NewFollowActivity extends BaseToolbarActivity implements
		SwipeRefreshLayout.OnRefreshListener, ArticleListener, RecyclerViewUtils.LoadMoreListener {
	/**
	 * Number of notices asked for in each request.
	 */
	private final static int pageSize = 10;
	private Context context;
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	FollowNoticeAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Set by loadPage before it sends a request; while it stays true, further loadPage calls do
	 * nothing.
	 */
	boolean loading;

	private View emptyView;

	private TextView emptyTipView;
	View networkErrorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_follow);
		initViews();
		// The spinner is turned on here because loadPage does not show it itself.
		swipeRefresh.setRefreshing(true);
		loadPage(0);
	}

	@Override
	boolean handleMenuItem(MenuItem item) {
		return false;
	}

	private void initViews() {
		context = getApplicationContext();
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new FollowNoticeAdapter(this);
		recyclerView.setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(this);
		adapter.setUserListener(this);
		// Follow events from the adapter go to a separate same-package listener that is
		// constructed with this activity.
		adapter.setFollowListener(new NewFollowItemShownListener(this));
		// Registers this activity as the load-more listener; its isLoadMoreEnabled and onLoadMore
		// are below.
		RecyclerViewUtils.setLoadMoreListener(recyclerView, this);
		swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_black);
	}

	/**
	 * offset is 0 for a first load or refresh, or the count of notices already held; the callback
	 * receives that offset.
	 */
	private void loadPage(final int offset) {
		if (!loading) {
			loading = true;
			ApiClient.getInstance()
					.createService(NoticeApi.class).listNewFollows(offset, pageSize)
					.enqueue(new NewFollowPageCallback(this, offset));
		}
	}

	/**
	 * Neither checks nor sets loading, so it can run alongside a paged request.
	 */
	void loadFirstPage() {
		ApiClient.getInstance()
				.createService(NoticeApi.class).listNewFollows(0, pageSize)
				.enqueue(new NewFollowRefreshCallback(this));
	}

	void showEmptyView() {
		// No cached panel is checked here; the tip text and the visibility change happen only
		// inside the branch where the stub is found.
		ViewStub vs = (ViewStub) findViewById(R.id.view_stub_no_notice);
		if (vs != null) {
			emptyView = vs.inflate();
			emptyTipView = (TextView) emptyView.findViewById(R.id.tv_no_notice_tips);
			emptyTipView.setText(getString(R.string.label_no_new_follow_data));
			emptyView.setVisibility(View.VISIBLE);
			swipeRefresh.setVisibility(View.GONE);
		}
	}

	void showNetworkError() {
		// The error panel is inflated on first use and reused on later calls.
		if (networkErrorView == null) {
			inflateNetworkError();
		}
		networkErrorView.setVisibility(View.VISIBLE);
		swipeRefresh.setVisibility(View.GONE);
	}

	private void inflateNetworkError() {
		ViewStub vs = (ViewStub) findViewById(R.id.vs_network_error);
		if (vs != null) {
			networkErrorView = vs.inflate();
			Button refreshButton = (Button) networkErrorView.findViewById(R.id.btn_reload);
			refreshButton.setOnClickListener(new NewFollowRefreshClickListener(this));
		}
	}

	void hideNetworkError() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		loadPage(0);
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return adapter.hasMore();
	}

	@Override
	public void onLoadMore() {
		// Example: with 10 notices held, the next request asks for 10 more starting at offset 10.
		loadPage(adapter.getCount());
	}

	@Override
	public void onArticleClick(long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		openActivity(UserPageActivity.class, bundle);
	}

	/**
	 * Opening an item leads to the same user page as onArticleClick, keyed by userId.
	 */
	@Override
	public void onArticleOpen(long articleId, long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		openActivity(UserPageActivity.class, bundle);
	}

}
