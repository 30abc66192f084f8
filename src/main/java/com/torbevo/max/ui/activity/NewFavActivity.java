/*
 * Shows a list of either new "zan" notices or new favorite notices, and the "zan_or_fav" extra
 * read in onCreate picks which NoticeApi listing is requested. onCreate builds the views and then
 * sends the first request through loadData. Pull-to-refresh and scroll-to-end both go through
 * loadPage, which does nothing while the loading flag is set. Responses go to same-package
 * callback classes that are handed this activity, so they reach its package-private fields and
 * show/hide methods. The empty panel and the network-error panel are inflated lazily from
 * ViewStubs and hide the swipe layout when shown.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ZanNoticeAdapter;
import com.torbevo.max.callback.ArticleListener;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

public class NewFavActivity extends BaseToolbarActivity implements
		SwipeRefreshLayout.OnRefreshListener, ArticleListener, RecyclerViewUtils.LoadMoreListener {
	/**
	 * Number of notices asked for in each request, in both modes.
	 */
	private final static int pageSize = 10;
	private Context context;
	RecyclerView recyclerView;
	ZanNoticeAdapter adapter;
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Set by loadPage before it sends a request; while it stays true, later loadPage calls are
	 * ignored.
	 */
	boolean loading;
	private View emptyView;

	private TextView emptyTipView;
	View networkErrorView;

	/**
	 * Chooses between the zan listing and the favorites listing; it is false when there are no
	 * extras.
	 */
	boolean zanMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// TextUtils.equals accepts a null value, so a missing key selects favorites mode, as
			// does any string other than "newzan".
			zanMode = TextUtils.equals("newzan", extras.getString("zan_or_fav"));
			setTitle(zanMode ? R.string.title_new_zan : R.string.title_new_favors);
		}
		// The layout must be set before initViews looks up views, and zanMode must already be
		// decided because the adapter is built with it.
		setContentView(R.layout.activity_new_notice);
		initViews();
		loadData();
	}

	@Override
	boolean handleMenuItem(MenuItem item) {
		return false;
	}

	private void initViews() {
		context = getApplicationContext();
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new ZanNoticeAdapter(this, zanMode);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_black);
		swipeRefresh.setOnRefreshListener(this);
		adapter.setUserListener(this);
		// Registers this activity as the load-more listener; its isLoadMoreEnabled and onLoadMore
		// are defined below.
		RecyclerViewUtils.setLoadMoreListener(recyclerView, this);
	}

	/**
	 * Sends the offset-0 request with the spinner showing; unlike loadPage it neither checks nor
	 * sets loading, and it reports to NewFavLoadCallback.
	 */
	void loadData() {
		swipeRefresh.setRefreshing(true);
		(zanMode ? ApiClient.getInstance().createService(NoticeApi.class)
				.listNewZans(0, pageSize) : ApiClient.getInstance().createService(NoticeApi.class)
				.listNewFavorites(0, pageSize)).enqueue(new NewFavLoadCallback(this));
	}

	/**
	 * offset is 0 for a refresh, or the number of notices already held for a load-more; the
	 * callback receives the same offset.
	 */
	private void loadPage(final int offset) {
		if (!loading) {
			loading = true;
			(zanMode ? ApiClient.getInstance()
					.createService(NoticeApi.class).listNewZans(offset, pageSize)
					: ApiClient.getInstance().createService(NoticeApi.class)
					.listNewFavorites(offset, pageSize)).enqueue(new NewFavPageCallback(this, offset));
		}
	}

	void showEmptyView() {
		// The stub is inflated only once; later calls reuse the cached emptyView and only change
		// visibility.
		if (emptyView == null) {
			ViewStub vs = (ViewStub) findViewById(R.id.view_stub_no_notice);
			if (vs != null) {
				emptyView = vs.inflate();
				emptyTipView = (TextView) emptyView.findViewById(R.id.tv_no_notice_tips);
				// The tip text follows the mode, so the empty message matches the list that was
				// requested.
				if (zanMode) {
					emptyTipView.setText(getString(R.string.label_no_new_zan_data));
				}else{
					emptyTipView.setText(getString(R.string.label_no_favor_data));
				}
			}
		}
		emptyView.setVisibility(View.VISIBLE);
		swipeRefresh.setVisibility(View.GONE);
	}

	void showNetworkError() {
		// Uses the same lazy pattern as the empty panel: inflate on first use, then reuse.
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
			refreshButton.setOnClickListener(new NewFavRefreshClickListener(this));
		}
	}

	void hideNetworkError() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return adapter.hasMore();
	}

	@Override
	public void onLoadMore() {
		// Example: with 20 notices held, the request asks for 10 items starting at offset 20.
		loadPage(adapter.getCount());
	}

	@Override
	public void onRefresh() {
		// A refresh reuses the paged path at offset 0, so it is dropped while another page load is
		// running.
		loadPage(0);
	}

	@Override
	public void onArticleClick(long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		openActivity(UserPageActivity.class, bundle);
	}

	@Override
	public void onArticleOpen(long articleId, long userId) {
		// The analytics tag follows the mode, giving "new_zan" or "new_fav".
		AnalyticsHelper.recordFeedClick(this, false, zanMode ? "new_zan" : "new_fav");
		FeedDetailActivity.start(this, articleId, null, "common");
	}
}
