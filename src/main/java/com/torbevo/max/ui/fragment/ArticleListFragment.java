/*
 * Shows a list of articles with pull-to-refresh, bottom-of-list paging and a check for newer
 * articles every 15 minutes. onCreateView binds the views, sets up the adapter and listeners, then
 * calls loadData, which fills the list when the network is up and starts the timer. Each timer
 * tick calls fetchLatestArticles, which stores a count of new articles in newArticleCount without
 * changing the list. showNewArticlesAndRefresh later reads that count to show the banner and
 * reload. All requests go through the same listArticles call, and loadingMore keeps paging
 * requests from overlapping.
 */
package com.torbevo.max.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ArticleAdapter;
import com.torbevo.max.model.ArticleEntity;
import com.torbevo.max.model.MaxArticleInfo;
import com.torbevo.max.model.response.ListArticleResponse;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ArticleApi;
import com.torbevo.max.network.callback.AbstractDataListener;
import com.torbevo.max.ui.activity.ArticleDetailActivity;
import com.torbevo.max.ui.activity.MainActivity;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.NetworkUtils;
import com.torbevo.max.utils.PagingListeners;
import com.torbevo.max.utils.ScreenUtils;
import com.torbevo.max.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArticleListFragment extends BaseFragment {
  /**
   * 15 × 60 × 1000 = 900000 ms, used as both the first delay and the period, so the first
   * background check runs 15 minutes after the timer starts.
   */
  private static final long REFRESH_INTERVAL = 15 * 60 * 1000;

  Context context;
  MainActivity activity;

  SwipeRefreshLayout refreshLayout;
  ArticleAdapter adapter;
  LinearLayout newCountLayout;
  TextView newCountText;
  View networkErrorLayout;
  private RecyclerView recyclerView;
  private Button reloadButton;

  // 在timer中不断获取最新消息
  private Timer refreshTimer;
  private TimerTask refreshTimerTask;

  long page = 1L;
  boolean loadingMore = false;
  /**
   * Only set from the difference between the newest fetched id and the current first item's id,
   * kept within 0..20; it keeps its old value when no comparison can be made.
   */
  int newArticleCount;

  public int getNewArticleCount() {
    return newArticleCount;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article, container, false);
    bindViews(view);
    initViews();
    loadData();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // refreshTimer is always created by the time this runs, because onCreateView reaches
    // startRefreshTimer through loadData; cancelling it stops further background checks.
    refreshTimer.cancel();
  }

  private void bindViews(View view) {
    refreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.rl_recyclerview_refresh));
    recyclerView = ((RecyclerView) view.findViewById(R.id.rv_recyclerview_data));
    newCountLayout = (LinearLayout) view.findViewById(R.id.ll_new_count);
    newCountText = (TextView) view.findViewById(R.id.tv_new_count);
    networkErrorLayout = view.findViewById(R.id.layout_network_error);
    reloadButton = (Button) view.findViewById(R.id.btn_reload);
  }

  private void initViews() {
    context = getActivity();
    // The cast requires the host activity to be a MainActivity.
    activity = (MainActivity) getActivity();
    adapter = new ArticleAdapter(context);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    refreshLayout.setColorSchemeResources(R.color.max_c1_primary_red);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        //刷新时候取消定时拉取
        refreshTimer.cancel();
        // Restarting the timer makes the next background check come a full interval after the
        // manual refresh.
        startRefreshTimer();
        refreshArticles();
      }
    });
    PagingListeners.attach(recyclerView, new PagingListeners.PagingListener() {
      @Override
      public boolean isLoading() {
        return loadingMore;
      }

      @Override
      public boolean hasMoreItems() {
        // Always true, so reaching the bottom always asks for another page; loadingMore is the
        // only thing that holds requests back.
        return true;
      }

      @Override
      public void loadMoreItems() {
        loadMoreArticles();
      }
    });

    setListeners();
  }

  /**
   * The reload button also calls this, so each retry checks the network again and restarts the
   * timer.
   */
  private void loadData() {
    if (NetworkUtils.isNetworkAvailable(context)) {
      refreshLayout.setVisibility(View.VISIBLE);
      networkErrorLayout.setVisibility(View.GONE);
      refreshArticles();
    } else {
      // Offline, both the list and the new-count banner are hidden and only the error layout with
      // its reload button is shown.
      refreshLayout.setVisibility(View.GONE);
      newCountLayout.setVisibility(View.GONE);

      networkErrorLayout.setVisibility(View.VISIBLE);
    }
    startRefreshTimer();
  }

  private void startRefreshTimer() {
    // A cancelled java.util.Timer cannot take new tasks, so each restart builds a new Timer and a
    // new TimerTask.
    if (refreshTimer != null) refreshTimer.cancel();
    refreshTimer = new Timer();
    refreshTimerTask = new TimerTask() {
      @Override
      public void run() {
        fetchLatestArticles();
      }
    };
    refreshTimer.schedule(refreshTimerTask, REFRESH_INTERVAL, REFRESH_INTERVAL);
  }

  /**
   * 加载最新的数据（下拉刷新的时候会调用）
   */
  final void refreshArticles() {
    refreshLayout.setRefreshing(true);

    // Asks for the first 20 articles (offset 0), the same request the timer sends.
    ApiClient.getInstance()
        .createService(ArticleApi.class)
        .listArticles(0, 20)
        .enqueue(new AbstractDataListener<ListArticleResponse>() {
          @Override
          public void onSuccess(ListArticleResponse response) {
            List<MaxArticleInfo> items = toArticleInfos(response);
            refreshLayout.setRefreshing(false);

            // The banner is hidden on every successful refresh, whatever count is computed next.
            newCountLayout.setVisibility(View.GONE);

            page = 1;

            // The old first item must be read before setItems replaces the list; otherwise the new
            // list would be compared with itself and the count would be 0.
            MaxArticleInfo firstArticle = adapter.getItem(0);
            if (firstArticle != null && items != null && !items.isEmpty()) {
              // The id difference is used as the count: below zero counts as 0, anything over
              // 20 shows as 20, so a difference of 35 shows 20.
              newArticleCount = (int) (items.get(0).getId() - firstArticle.getId());
              if (newArticleCount < 0) {
                newArticleCount = 0;
              } else {
                newArticleCount = 20 < newArticleCount ? 20 : newArticleCount;

                // When the difference is negative the count is set to 0 and the banner text keeps
                // its previous value.
                newCountText.setText(String.format(getString(R.string.text_new_count),
                    newArticleCount));
              }
            }

            adapter.setItems(items);
          }

          @Override
          public void onError(String errorMessage) {
            // On failure only the spinner stops and a toast is shown; the list and page stay as
            // they were.
            refreshLayout.setRefreshing(false);
            ToastUtils.show(R.string.error_load_article_fail);
          }
        });
  }

  /**
   * 获取最新数据并计算新消息条数
   */
  final void fetchLatestArticles() {
    // Sends the same request as refreshArticles but never replaces the list; it only recomputes
    // newArticleCount and the banner text, and a failed request changes nothing.
    ApiClient.getInstance()
        .createService(ArticleApi.class)
        .listArticles(0, 20)
        .enqueue(new AbstractDataListener<ListArticleResponse>() {
          @Override
          public void onSuccess(ListArticleResponse response) {
            List<MaxArticleInfo> items = toArticleInfos(response);
            MaxArticleInfo firstArticle = adapter.getItem(0);
            if (firstArticle != null && items != null && !items.isEmpty()) {
              // Same rule as in refreshArticles: an id gap of 7 gives 7, a gap of 35 gives 20, and
              // a negative gap gives 0.
              newArticleCount = (int) (items.get(0).getId() - firstArticle.getId());
              if (newArticleCount < 0) {
                newArticleCount = 0;
              } else {
                newArticleCount = 20 < newArticleCount ? 20 : newArticleCount;

                newCountText.setText(String.format(getString(R.string.text_new_count),
                    newArticleCount));
              }
            }
          }
        });
  }

  /**
   * 到底部时候加载下一页
   */
  final void loadMoreArticles() {
    // Besides the paging listener's isLoading check, this guard stops a second scroll event from
    // starting an overlapping request.
    if (loadingMore) return;

    loadingMore = true;
    // The offset is the number of items already in the adapter, not page: with 40 items shown the
    // call is listArticles(40, 20).
    ApiClient.getInstance()
        .createService(ArticleApi.class)
        .listArticles(adapter.getItems().size(), 20)
        .enqueue(new AbstractDataListener<ListArticleResponse>() {
          @Override
          public void onSuccess(ListArticleResponse response) {
            List<MaxArticleInfo> articleInfoList = toArticleInfos(response);
            loadingMore = false;

            // page only counts loaded pages here; requests use the adapter size as their offset.
            page += 1;

            adapter.addItems(articleInfoList);
          }

          @Override
          public void onError(String errorMessage) {
            // loadingMore is cleared on error as well, so the next scroll to the bottom can try
            // again.
            loadingMore = false;
          }
        });
  }

  /**
   * 从lastid开始拉取最新的消息
   */
  final void loadArticlesAfterLastId() {
    // The cached value is a string; an empty or missing value becomes id 0, and a non-numeric one
    // makes Long.parseLong throw NumberFormatException.
    String lastIdValue =
        DiskCacheManager.getInstance(context).getString("cache_key_article_last_id");

    long lastId = TextUtils.isEmpty(lastIdValue) ? 0 : Long.parseLong(lastIdValue);

    ApiClient.getInstance()
        .createService(ArticleApi.class)
        .getNewArticleCount(lastId)
        .enqueue(new AbstractDataListener<ListArticleResponse>() {
          @Override
          public void onSuccess(ListArticleResponse response) {
            List<MaxArticleInfo> items = toArticleInfos(response);
            page = 1;

            // New articles are appended to the end of the adapter's list, not placed at the top.
            adapter.addItems(items);
          }
        });
  }

  /**
   * The article calls answer with a ListArticleResponse; the list keeps each article's id. A reply
   * without articles gives null, which addItems ignores.
   */
  private static List<MaxArticleInfo> toArticleInfos(ListArticleResponse response) {
    if (response.getArticles() == null) return null;
    // Keeps the server's order, and only the id is copied into each MaxArticleInfo.
    List<MaxArticleInfo> items = new ArrayList<MaxArticleInfo>();
    for (ArticleEntity article : response.getArticles()) {
      MaxArticleInfo info = new MaxArticleInfo();
      info.setId(article.getArticleId());
      items.add(info);
    }
    return items;
  }

  /**
   * 显示新消息条数并刷新
   */
  public void showNewArticlesAndRefresh() {
    // With a count of 0 nothing happens. The null check skips the refresh when the views have not
    // been bound yet.
    if (this.newArticleCount > 0) {
      showNewCountAnimation();
      if (refreshLayout != null) refreshArticles();
    }
  }

  public void showNewCountAnimation() {
    if (null != newCountLayout) {
      newCountLayout.setVisibility(View.VISIBLE);

      // Fades in from 0 to 1 while sliding down 30 dp over 1000 ms with deceleration. When the
      // animation ends the banner is hidden again.
      Animation alphaAnim = new AlphaAnimation(0, 1);
      Animation translate =
          new TranslateAnimation(0.0f, 0.0f, 0.0f, ScreenUtils.dpToPx(30));

      AnimationSet set = new AnimationSet(true);
      set.addAnimation(alphaAnim);
      set.addAnimation(translate);

      set.setDuration(1000);
      set.setInterpolator(new DecelerateInterpolator());
      set.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          newCountLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      newCountLayout.startAnimation(set);
    }
  }

  private void setListeners() {

    adapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // A position with no item gives null, and the click is then ignored.
        MaxArticleInfo articleInfo = adapter.getItem(position);

        if (articleInfo != null) {

          Intent detailIntent = new Intent(context, ArticleDetailActivity.class);
          // ArticleDetailActivity reads the article's id under ARTICLE_ID_EXTRA.
          detailIntent.putExtra(ArticleDetailActivity.ARTICLE_ID_EXTRA, (long) articleInfo.getId());
          startActivity(detailIntent);
        }
      }
    });

    reloadButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadData();
      }
    });
  }
}
