/*
 * Shows topic-post notices from NoticeApi.listNewTopicPosts, thirty per request. Three request
 * methods share the loading flag, so each one is skipped while the flag is set; they differ only
 * in the offset they send and the callback class that receives the result. Swipe refresh,
 * load-more and the error reload button are wired through listener classes constructed with this
 * activity. While the network-error panel is shown, the swipe layout is hidden.
 */
package com.torbevo.max.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TopicPostNoticeAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

public class NewTopicPostActivity extends BaseToolbarActivity {
	/**
	 * Page size used by every listNewTopicPosts call below.
	 */
	private static final int STEP = 30;
	private SwipeRefreshLayout swipeRefresh;
	private RecyclerView recyclerView;
	private View networkErrorView;
	TopicPostNoticeAdapter adapter;
	/**
	 * Shared guard for all three loaders; each one sets it before it sends a request.
	 */
	boolean loading;
	SwipeLoadingHelper loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_new_topic_post);
		initViews();
		// setupRecyclerView needs the views that initViews found, and loadFirstPage needs the
		// SwipeLoadingHelper that initViews created.
		setupRecyclerView();
		loadFirstPage();
	}

	private void initViews() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		loadingView = new SwipeLoadingHelper(this);
	}

	private void setupRecyclerView() {
		swipeRefresh.setOnRefreshListener(new NewTopicPostRefreshListener(this));
		adapter = new TopicPostNoticeAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		RecyclerViewUtils.setLoadMoreListener(recyclerView, new NewTopicPostLoadMoreListener(this));
	}

	/**
	 * 冷启动的数据
	 */
	void loadFirstPage() {
		if (!loading) {
			loading = true;
			loadingView.setLoading(false);
			ApiClient.getInstance().createService(NoticeApi.class)
					.listNewTopicPosts(0, STEP).enqueue(new NewTopicPostFirstPageCallback(this));
		}
	}

	/**
	 * 从第一页重新加载
	 */
	void loadMore() {
		// Requests offset 0, the same range as loadFirstPage, but reports to
		// NewTopicPostNextPageCallback.
		if (!loading) {
			loading = true;
			ApiClient.getInstance().createService(NoticeApi.class)
					.listNewTopicPosts(0, STEP)
					.enqueue(new NewTopicPostNextPageCallback(this));
		}
	}

	/**
	 * 加载下一页
	 */
	void loadNextPage() {
		if (!loading) {
			loading = true;
			// The offset is the adapter's item count; for example, with 30 items shown the request
			// starts at offset 30 and asks for 30 more, and the result goes to
			// NewTopicPostRefreshCallback.
			ApiClient.getInstance()
					.createService(NoticeApi.class).listNewTopicPosts(adapter.getItemCount(), STEP)
					.enqueue(new NewTopicPostRefreshCallback(this));
		}
	}

	void showNetworkError() {
		if (networkErrorView == null) {
			inflateNetworkError();
		}
		networkErrorView.setVisibility(View.VISIBLE);
		// Stops any running spinner before the swipe layout is hidden, so it does not keep
		// animating behind the error panel.
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
		swipeRefresh.setVisibility(View.GONE);
	}

	private void inflateNetworkError() {
		ViewStub vs = (ViewStub) findViewById(R.id.vs_network_error);
		if (vs != null) {
			networkErrorView = vs.inflate();
		}
		Button refreshButton = (Button) networkErrorView.findViewById(R.id.btn_reload);
		refreshButton.setOnClickListener(new NewTopicPostReloadClickListener(this));
	}

	void hideNetworkError() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
			// The swipe layout is made visible again only if the error panel was ever inflated;
			// the spinner is stopped in either case.
			swipeRefresh.setVisibility(View.VISIBLE);
		}
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	boolean handleMenuItem(MenuItem item) {
		return false;
	}
}
