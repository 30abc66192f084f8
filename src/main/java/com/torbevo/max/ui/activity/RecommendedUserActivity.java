/*
 * Shows a paged list of recommended users, ten per request, with pull-to-refresh and load-more. At
 * start a network check either requests the first page or shows an error view inflated from a
 * ViewStub, whose reload button goes to RecommendedUserRetryListener. The first-page, refresh and
 * load-more requests each use their own callback class. The loadingMore flag is set when a
 * load-more request is sent; while it is true, further loadMore calls do nothing.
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

import com.torbevo.max.R;
import com.torbevo.max.adapter.RecommendedUsersAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RecommendedUserApi;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

public class RecommendedUserActivity extends BaseToolbarActivity {

  /**
   * Page length for every request; later pages start at the number of users already loaded.
   */
  public static final int PAGE_SIZE = 10;
  Context context;
  RecyclerView recyclerView;
  LinearLayoutManager layoutManager;
  RecommendedUsersAdapter userAdapter;
  SwipeRefreshLayout refreshLayout;
  View errorView;
  boolean loadingMore = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initViews sets the content view, so it must come before initList, which uses the found
    // views.
    initViews();
    initList();
    loadInitialData();
  }

  @Override
  boolean handleMenuItem(MenuItem item) {
    return false;
  }

  private void initViews() {
    setContentView(R.layout.activity_recommended_user);
    context = this;
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
  }

  private void initList() {
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    userAdapter = new RecommendedUsersAdapter(context);

    RecyclerViewUtils.setLoadMoreListener(recyclerView, new RecommendedUserLoadMoreListener(this));
    refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
    refreshLayout.setOnRefreshListener(new RecommendedUserRefreshListener(this));
    userAdapter.setOnUserClickListener(new RecommendedUserClickListener(this));
    userAdapter.setFollowListener(new RecommendedUserScrollListener(this));
  }

  private void loadInitialData() {
    // Only this first load checks connectivity; refresh and load-more send their requests
    // directly.
    if (NetworkUtils.isConnected(context)) {
      loadFirstPage();
    } else {
      showNetworkError();
    }
  }

  final void loadFirstPage() {
    // Same request as refreshUsers (offset 0, ten items) but a different callback, so the result
    // is handled differently.
    ApiClient.getInstance().createService(RecommendedUserApi.class)
        .listRecommendedUsers(0, PAGE_SIZE)
        .enqueue(new RecommendedUserFirstPageCallback(this));
  }

  final void refreshUsers() {
    ApiClient.getInstance().createService(RecommendedUserApi.class)
        .listRecommendedUsers(0, PAGE_SIZE)
        .enqueue(new RecommendedUserRefreshCallback(this));
  }

  final void loadMore() {
    // Prevents a second load-more request while the flag is still set.
    if (!loadingMore) {
      loadingMore = true;
      // The offset is the number of users already in the adapter; with 20 loaded the request is
      // (20, 10).
      ApiClient.getInstance().createService(RecommendedUserApi.class)
          .listRecommendedUsers(userAdapter.getUsers().size(), PAGE_SIZE)
          .enqueue(new RecommendedUserLoadMoreCallback(this));
    }
  }

  final void showNetworkError() {
    // The stub is inflated only on the first error; later calls reuse errorView.
    if (errorView == null) {
      inflateErrorView();
    }
    // Swaps the list for the error view; hideNetworkError swaps them back.
    errorView.setVisibility(View.VISIBLE);
    refreshLayout.setVisibility(View.GONE);
  }

  private void inflateErrorView() {
    ViewStub errorDv = (ViewStub) findViewById(R.id.vs_network_error);
    if (errorDv != null) {
      errorView = errorDv.inflate();
    }
    Button btnReload = (Button) errorView.findViewById(R.id.btn_reload);
    btnReload.setOnClickListener(new RecommendedUserRetryListener(this));
  }

  final void hideNetworkError() {
    // Does nothing when the error view was never inflated.
    if (errorView != null) {
      refreshLayout.setVisibility(View.VISIBLE);
      errorView.setVisibility(View.GONE);
    }
  }
}
