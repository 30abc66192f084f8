/*
 * Loads one page of nine recommended users into a three-column grid. Item clicks go to
 * RecommendedDarenToggleListener and the bottom button to RecommendedDarenSubmitListener.
 * searchDaren sends a string of ids to the batch-follow API, with the reply going to
 * RecommendedDarenRelationCallback. Back is ignored, so the screen closes through exitToMain.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.torbevo.max.R;
import com.torbevo.max.adapter.RecommendedDarenAdapter;
import com.torbevo.max.event.RefreshEvent;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.RecommendedUserApi;
import com.torbevo.max.service.api.RelationApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐达人页面
 */
public class RecommendedDarenActivity extends BaseActivity {

  /**
   * Nine items across three columns fill three rows.
   */
  private static final int PAGE_SIZE = 9;
  RecyclerView recyclerView;
  RecommendedDarenAdapter darenAdapter;
  SwipeLoadingHelper loadingView;
  private Context context;
  private Button toAppButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recommend_daren);
    initGestureDetector();
    initLoading();
  }

  /**
   * Finds the views, creates the adapter, sets the grid layout and attaches both listeners; it
   * must run before initLoading's request.
   */
  private void initGestureDetector() {
    context = this;
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    toAppButton = (Button) findViewById(R.id.bt_to_app);
    darenAdapter = new RecommendedDarenAdapter();

    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

    darenAdapter.setOnItemClickListener(new RecommendedDarenToggleListener(this));
    toAppButton.setOnClickListener(new RecommendedDarenSubmitListener(this));
  }

  private void initLoading() {
    loadingView = new SwipeLoadingHelper(this);
    // The loading helper is created in its non-loading state before the list request is queued.
    loadingView.setLoading(false);
    loadDarenList();
  }

  private void loadDarenList() {
    // Offset 0, so this always asks for the first page; the response goes to
    // RecommendedDarenCallback.
    ApiClient.getInstance()
        .createService(RecommendedUserApi.class)
        .listRecommendedUsersForNew(0, PAGE_SIZE)
        .enqueue(new RecommendedDarenCallback(this));
  }

  final void searchDaren(String uids) {
    // The uids string is passed through unchanged, so its format is set by the caller.
    ApiClient.getInstance()
        .createService(RelationApi.class)
        .batchFollow(uids)
        .enqueue(new RecommendedDarenRelationCallback(this));
  }

  //屏蔽返回
  @Override
  public void onBackPressed() {
  }

  /**
   * RefreshEvent is posted only when NewFuncGuideActivity is on the stack. Otherwise the activity just
   * finishes.
   */
  final void exitToMain() {
    if (ActivityStack.getInstance().hasActivity(NewFuncGuideActivity.class)) {
      EventBus.getDefault().post(new RefreshEvent());
    }
    finish();
  }
}
