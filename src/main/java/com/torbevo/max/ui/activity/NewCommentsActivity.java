/*
 * Lists new replies from NoticeApi, 10 at a time, with pull-to-refresh, load-more while scrolling,
 * and a reply bar opened from a reply in the list. loadComments, loadRefreshComments and
 * loadMoreComments each pass results to a different callback class. The callbacks also set
 * totalCount, which controls whether load-more stays enabled. A global-layout listener on the
 * input box saves the typed draft when the keyboard hides and restores it when the keyboard shows.
 * Drafts are keyed by the reply index and reply id that onReplyClick records.
 */
package com.torbevo.max.ui.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.ReplyNoticeAdapter;
import com.torbevo.max.service.CommentCache;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.NoticeApi;
import com.torbevo.max.utils.AnalyticsHelper;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.RecyclerViewUtils;
import com.torbevo.max.utils.StringUtils;

public class NewCommentsActivity extends BaseToolbarActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        ReplyNoticeAdapter.ReplyListener,
        RecyclerViewUtils.LoadMoreListener {
    private View           sendBar;
    /**
     * Total reply count reported to the list; load-more stays enabled while it exceeds the replies
     * held by the adapter.
     */
    int                    totalCount;
    EditText               commentInput;
    private TextView       sendButton;
    /**
     * Set by onReplyClick; together with replyIndex it forms the draft cache key.
     */
    long                   replyToId;
    long                   replyIndex;
    /**
     * Guards only loadMoreComments; the first-page and refresh loads do not check or set it.
     */
    boolean                requesting;
    private View           networkErrorView;
    RecyclerView           recyclerView;
    ReplyNoticeAdapter commentsAdapter;
    SwipeRefreshLayout     swipeRefresh;
    private View           emptyView;
    private TextView       emptyTipText;
    private int     PAGE_SIZE      = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_new_notice);
        initViews();
        loadComments();
        initLoadMore();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        sendBar = findViewById(R.id.ll_container_send_bar);
        commentInput = (EditText) findViewById(R.id.et_comment_input);
        sendButton = (TextView) findViewById(R.id.tv_send);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new ReplyNoticeAdapter(this);
        recyclerView.setAdapter(commentsAdapter);
        commentsAdapter.setListener(this);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_black);
        RecyclerViewUtils.setLoadMoreListener(recyclerView, this);

        sendButton.setOnClickListener(new NewCommentsSendClickListener(this));
        // The listener runs on every layout pass of the window, which is how keyboard show and
        // hide are noticed. It is removed in onDestroy.
        commentInput.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    final void loadComments() {
        // Shows the spinner for the first load; pull-to-refresh already shows it on its own.
        swipeRefresh.setRefreshing(true);

        ApiClient.getInstance()
                 .createService(NoticeApi.class)
                 .listNewReplies(0,PAGE_SIZE)
                 .enqueue(new NewCommentsFirstPageCallback(this));
    }

    private void initLoadMore() {
        recyclerView.addOnScrollListener(new NewCommentsScrollListener(this));
    }

    final void hideSendBar() {
        sendBar.setVisibility(View.GONE);
        InputUtils.hideKeyboard(commentInput);
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so a second call finds null and changes
     * nothing.
     */
    final void showEmptyView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_no_notice);

        if (viewStub != null) {
            emptyView = viewStub.inflate();
            emptyTipText = (TextView) findViewById(R.id.tv_no_notice_tips);
            emptyView.setVisibility(View.VISIBLE);
            emptyTipText.setText(getString(R.string.text_no_new_post_tip));
            swipeRefresh.setVisibility(View.GONE);
        }
    }

    final void showNetworkError() {
        // The error layout is inflated the first time it is needed and reused afterwards.
        if (networkErrorView == null) {
            inflateNetworkError();
        }
        networkErrorView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    private void inflateNetworkError() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_network_error);
        networkErrorView = viewStub.inflate();
        ((Button) networkErrorView.findViewById(R.id.btn_reload))
                .setOnClickListener(new NewCommentsRetryClickListener(this));
    }

    final void hideNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
    }

    private void loadRefreshComments() {
        ApiClient.getInstance()
                 .createService(NoticeApi.class)
                 .listNewReplies(0,PAGE_SIZE)
                 .enqueue(new NewCommentsPageCallback(this));
    }

    private void loadMoreComments(final int fromIndex) {
        if (!requesting) {
            requesting = true;
            ApiClient.getInstance()
                     .createService(NoticeApi.class)
                     .listNewReplies(fromIndex,PAGE_SIZE)
                     .enqueue(new NewCommentsNextPageCallback(this));
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // For example, with totalCount 25 and 20 replies loaded it returns true, and with 25
        // loaded it returns false.
        return totalCount > commentsAdapter.getReplyCount();
    }

    @Override
    public void onLoadMore() {
        // The number of replies already held is used as the starting index of the next page.
        loadMoreComments(commentsAdapter.getReplyCount());
    }

    @Override
    public void onRefresh() {
        loadRefreshComments();
    }

    @Override
    public void onUserClick(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        openActivity(UserPageActivity.class, bundle);
    }

    @Override
    public void onReplyClick(int position, long replyId, String userName) {
        replyToId = replyId;
        // Remembered for the draft key so each reply target keeps its own saved text.
        replyIndex = position;
        sendBar.setVisibility(View.VISIBLE);
        InputUtils.showKeyboard(commentInput);
        commentInput.setHint("回复" + userName + ":");
    }

    @Override
    public void onFeedClick(long feedId, long fragmentId) {
        AnalyticsHelper.recordFeedClick(NewCommentsActivity.this,false,"new_comment");
        FeedDetailActivity.start(NewCommentsActivity.this, feedId, null, "comment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // removeOnGlobalLayoutListener exists from API 16 on; older devices use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            commentInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else{
            commentInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight =
                getWindow().getDecorView().getRootView().getHeight();
        // Compares the root view's height with the bottom of the visible frame. For example, a
        // 1920 px root with a visible bottom at 1200 gives 720, and the draft is restored.
        int heightDifference = screenHeight - r.bottom;
        // No height difference means the keyboard is hidden: save the draft, otherwise restore it
        if (heightDifference == 0) {
            if (StringUtils.isNotBlank(commentInput.getText())) {
                // The key is the reply index followed by the reply id, so index 3 and id 1205 give
                // "31205". Blank text is not saved.
                CommentCache.saveComment(NewCommentsActivity.this,
                        String.valueOf(replyIndex)
                              .concat(String.valueOf(replyToId)),
                        String.valueOf(commentInput.getText()));

            }
        } else {
            String com = CommentCache.getComment(NewCommentsActivity.this,
                    String.valueOf(replyIndex)
                          .concat(String.valueOf(replyToId)));
            if (StringUtils.isNotBlank(com)) {
                commentInput.setText(com);
                // Moves the cursor to the end of the restored draft.
                commentInput.setSelection(com.length());
            }
        }
    }
}
