/*
 * Shows the replies of one thread, loading threadId's posts from ReplyApi thirty at a time into a
 * CommentAdapter, with an input box and a send button. loadFirstPage, refreshComments and loadMore
 * share the loading flag: the first two ask for offset 0 with different callbacks, and loadMore
 * starts after the posts already held. Unsent input is stored in DiskCacheManager under a key
 * built from threadId and subThreadId. Listener and callback classes are constructed with this
 * activity and work through its package-private fields and methods.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CommentAdapter;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.ReplyApi;
import com.torbevo.max.ui.widget.SwipeLoadingHelper;
import com.torbevo.max.utils.DiskCacheManager;
import com.torbevo.max.utils.InputUtils;
import com.torbevo.max.utils.RecyclerViewUtils;

public class PostActivity extends BaseToolbarActivity {
    /**
     * These keys hold the same strings that start and readIntent write as literals, so the two
     * must stay in step.
     */
    private static final String KEY_FEED_ID = "feedId";
    private static final String KEY_FEED_USER_ID = "feedUserId";
    private static final String KEY_THREAD_ID = "threadId";
    private static final String KEY_REPLY_COUNT = "replyCount";
    /**
     * Filled by readIntent; an extra that is missing leaves the value at 0.
     */
    long feedId;
    long feedUserId;
    long threadId;
    /**
     * Forms part of the draft key; it stays 0 until something assigns it.
     */
    long subThreadId;
    int replyCount;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    private TextView sendButton;
    EditText commentInput;
    private View networkErrorView;
    CommentAdapter adapter;
    /**
     * Shared guard for all three loaders, each of which sets it before sending a request.
     */
    boolean loading;
    SwipeLoadingHelper loadingView;

    public static void start(Activity activity, long feedId, long feedUserId, long threadId, int replyCount) {
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("feedUserId", feedUserId);
        intent.putExtra("threadId", threadId);
        intent.putExtra("replyCount", replyCount);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // readIntent must run before loadFirstPage, because the request uses threadId.
        readIntent();
        initViews();
        bindListeners();
        loadFirstPage();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        sendButton = (TextView) findViewById(R.id.tv_send);
        commentInput = (EditText) findViewById(R.id.et_comment_input);
        loadingView = new SwipeLoadingHelper(this);
    }

    private void bindListeners() {
        swipeRefresh.setColorSchemeResources(R.color.max_c1_primary_red);
        swipeRefresh.setOnRefreshListener(new PostRefreshListener(this));
        // The adapter is created here, and loadMore later reads its post count.
        adapter = new CommentAdapter();
        adapter.setListener(new PostItemActionListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new PostLoadMoreListener(this));
        recyclerView.addOnScrollListener(new PostScrollListener(this));
        sendButton.setOnClickListener(new PostReplySendClickListener(this));
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            feedId = intent.getLongExtra("feedId", 0);
            feedUserId = intent.getLongExtra("feedUserId", 0);
            threadId = intent.getLongExtra("threadId", 0);
            replyCount = intent.getIntExtra("replyCount", 0);
        }
    }

    void loadFirstPage() {
        // Unlike refreshComments, this also calls setLoading(false) on the helper before it sends
        // the request.
        if (!loading) {
            loading = true;
            loadingView.setLoading(false);
            ApiClient.getInstance().createService(ReplyApi.class)
                    .listPosts(threadId, 0, 30)
                    .enqueue(new PostPageCallback(this));
        }
    }

    void refreshComments() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(ReplyApi.class)
                    .listPosts(threadId, 0, 30)
                    .enqueue(new PostRefreshCallback(this));
        }
    }

    void loadMore() {
        if (!loading) {
            loading = true;
            // Example: with 30 posts held, the request asks for 30 more starting at offset 30.
            ApiClient.getInstance().createService(ReplyApi.class)
                    .listPosts(threadId, adapter.getPosts().size(), 30)
                    .enqueue(new PostLoadMoreCallback(this));
        }
    }

    void restoreDraft() {
        // Posts KeyboardHideTask to the input's message queue, so it runs after the current UI
        // pass rather than at once.
        commentInput.post(new KeyboardHideTask(this));
        // The key is the two ids' decimal strings joined; for example, threadId 12 and subThreadId
        // 3 give "123".
        String draft = DiskCacheManager.getInstance(this).getString(
                String.valueOf(threadId) + String.valueOf(subThreadId));
        // Restores the text only when a draft exists, and puts the cursor at its end.
        if (!TextUtils.isEmpty(draft)) {
            commentInput.setText(draft);
            commentInput.setSelection(draft.length());
        }
    }

    void saveDraft() {
        InputUtils.hideKeyboard(commentInput);
        // Only non-empty text is saved, and the box is cleared afterwards; empty input leaves any
        // earlier draft under that key as it was.
        if (!TextUtils.isEmpty(commentInput.getText().toString())) {
            String key = String.valueOf(threadId) + String.valueOf(subThreadId);
            DiskCacheManager.getInstance(PostActivity.this).putString(key, commentInput.getText().toString());
            commentInput.setText("");
        }
    }

    void showNetworkError() {
        if (networkErrorView == null) {
            inflateNetworkError();
        }
        networkErrorView.setVisibility(View.VISIBLE);
        // Stops any running spinner before the swipe layout is hidden behind the error panel.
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
        refreshButton.setOnClickListener(new PostRefreshClickListener(this));
    }

    void hideNetworkError() {
        if (networkErrorView != null) {
            // Brings the list back only if the error panel was inflated; the spinner is stopped in
            // either case.
            networkErrorView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
