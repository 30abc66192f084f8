/*
 * Profile page for one user, shown as a three-column grid feed. The user id comes from the intent.
 * The three loads all request pages of 30 from UserDetailApi and share the mLoading guard. The
 * initial load and refresh start from item id 0; load-more continues from mLastItemId. Each load
 * has its own callback. Refresh, scroll, load-more and back listeners are helper classes that call
 * back into this activity. Failures can show a reload view, which disables swipe refresh while
 * visible.
 */
package com.torbevo.max.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.UserPageAdapter;
import com.torbevo.max.event.IdStatePair;
import com.torbevo.max.model.UserEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.UserDetailApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPageActivity extends BaseActivity {
    TextView mNickNameText;
    private ImageView mCollapseIcon;
    SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mUserFeed;
    UserPageAdapter mAdapter;
    SwipeLoadingHelper mSwipeLoadingHelper;
    private ViewStub mErrorStub;
    private View mErrorLayout;
    int mGridMargin;
    UserEntity mUser;
    private long mUserId;
    /**
     * Shared by all three feed loads; while true, further load calls return at once.
     */
    boolean mLoading = false;
    boolean isFirstBind;
    /**
     * Cursor passed to load-more; 0 asks for the feed from its start.
     */
    long mLastItemId;
    int mCurrentPage = 0;
    boolean hasMore;
    int scrollY;

    /**
     * putLong unboxes userId, so a null Long throws NullPointerException.
     */
    public static void start(Context context, Long userId) {
        Intent intent = new Intent(context, UserPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, mUserId stays 0.
            mUserId = bundle.getLong("user_id");
        }
        initGestureDetector();
        bindListeners();
        loadUserFeed();
    }

    /**
     * Binds the views, builds the adapter and helpers, and sets up the grid layout and item
     * spacing.
     */
    private void initGestureDetector() {
        mGridMargin = getResources().getDimensionPixelSize(R.dimen.max_item_offset_m);
        mNickNameText = (TextView) findViewById(R.id.tv_title);
        mCollapseIcon = (ImageView) findViewById(R.id.iv_back);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mUserFeed = (RecyclerView) findViewById(R.id.rv_user_feed);
        mErrorStub = (ViewStub) findViewById(R.id.vs_network_error);

        mSwipeLoadingHelper = new SwipeLoadingHelper(this);
        mAdapter = new UserPageAdapter(this);

        // Three spans per row; UserPageSpanSizeLookup decides how many each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new UserPageSpanSizeLookup(this));
        mUserFeed.setLayoutManager(layoutManager);
        mUserFeed.setAdapter(mAdapter);
        mUserFeed.addItemDecoration(new UserPageItemDecoration(this));
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(new UserPageRefreshListener(this));
        RecyclerViewUtils.setLoadMoreListener(mUserFeed,
                new UserPageLoadMoreCallback(this));
        mUserFeed.addOnScrollListener(new UserPageScrollListener(this));
        mCollapseIcon.setOnClickListener(new UserPageBackClickListener(this));
    }

    /**
     * First load: item id 0, page size 30, handled by UserPageInitCallback.
     */
    final void loadUserFeed() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mSwipeLoadingHelper.setLoading(false);
        ApiClient.getInstance()
                .createService(UserDetailApi.class)
                .getUserDetail(mUserId, 0L, 30)
                .enqueue(new UserPageInitCallback(this));
    }

    final void refreshFeed() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mSwipeLoadingHelper.setLoading(false);
        // Resets the cursor so the refresh fetches the newest page.
        mLastItemId = 0;
        ApiClient.getInstance()
                .createService(UserDetailApi.class)
                .getUserDetail(mUserId, mLastItemId, 30)
                .enqueue(new UserPageFeedCallback(this));
    }

    /**
     * Unlike the other loads, it does not touch the loading helper.
     */
    final void loadMoreFeed() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        ApiClient.getInstance()
                .createService(UserDetailApi.class)
                .getUserDetail(mUserId, mLastItemId, 30)
                .enqueue(new UserPageMoreFeedCallback(this));
    }

    /**
     * Disabling swipe refresh stops a pull from starting a load behind the error view.
     */
    final void showErrorView() {
        if (mErrorLayout == null) {
            ensureErrorView();
        }
        mErrorLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnabled(false);
    }

    final void hideErrorView() {
        // Re-enables refresh only if the error view was actually showing.
        if (mErrorLayout != null && mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Inflates the stub, which is allowed once; showErrorView calls this only while mErrorLayout
     * is null.
     */
    private void ensureErrorView() {
        if (mErrorStub != null) {
            mErrorLayout = mErrorStub.inflate();
            ((Button) mErrorLayout.findViewById(R.id.btn_reload))
                    .setOnClickListener(new UserPageClickListener(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdStatePair event) {}

    @Override
    protected void onDestroy() {
        // Unregisters after super.onDestroy; both run during teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
