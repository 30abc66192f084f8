/*
 * Shows one topic, loaded by the id from the launch intent, then its posts in batches of 30 as the
 * list pages, with a bottom bar showing the topic's like count. A single loading flag is shared by
 * the topic and post requests, so while either flag holder is pending the other call is ignored.
 * Posts published elsewhere arrive as a TopicPostEvent on the main thread and are inserted into
 * the list. The menu's delete action asks for confirmation in a dialog and leaves the outcome to
 * the dialog's listener.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.TopicDetailAdapter;
import com.torbevo.max.event.TopicPostEvent;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.TopicApi;
import com.torbevo.max.ui.widget.maxdialog.MaxDialog;
import com.torbevo.max.utils.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseToolbarActivity {

    private static final String EXTRA_TOPIC_ID = "param_topic_id";

    private RecyclerView recyclerView;
    private View bottomBar;
    private TextView commentInput;
    TextView zanCountText;

    private ViewStub errorStub;
    private View errorView;

    long topicId;
    TopicDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    int page = 0;

    /**
     * Shared guard for loadTopic and loadComments; nothing in this class clears it.
     */
    boolean loading;
    com.torbevo.max.ui.widget.SwipeLoadingHelper loadingView;

    /**
     * Launches the screen for one topic id, which readIntent reads back.
     */
    public static void openTopicDetail(Activity activity,long topicId) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_topic_detail);
        readIntent();
        initViews();
        initListeners();
        loadTopic();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicPostEvent event) {
        // The new post's position comes from addPost and is used for the adapter update
        // that follows.
        int position = adapter.addPost(event.getTopicPost());
        adapter.notifyItemInserted(position);
        // Scrolls to the inserted post so it comes into view.
        recyclerView.smoothScrollToPosition(position);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves topicId at 0.
            topicId = intent.getLongExtra(EXTRA_TOPIC_ID, 0);
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_topic_detail);
        bottomBar = findViewById(R.id.ll_container_bottom_bar);
        commentInput = (TextView) findViewById(R.id.tv_comment_input);
        zanCountText = (TextView) findViewById(R.id.tv_zan_count);
        errorStub = (ViewStub) findViewById(R.id.vs_network_error);

        loadingView = new com.torbevo.max.ui.widget.SwipeLoadingHelper(this);

        layoutManager = new LinearLayoutManager(this);

        adapter = new TopicDetailAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        RecyclerViewUtils.setLoadMoreListener(recyclerView, new TopicDetailPagingListener(this));
        adapter.setListener(new TopicPostActionListener(this));
        commentInput.setOnClickListener(new TopicPublishClickListener(this));
        zanCountText.setOnClickListener(new TopicZanClickListener(this));
    }

    final void showMenu() {
        initMenu(R.menu.menu_topic_detail);
    }

    /**
     * Reveals the bottom bar and shows the topic's like count; the adapter must already hold a
     * topic when this is called.
     */
    final void updateZanCount() {
        bottomBar.setVisibility(View.VISIBLE);
        zanCountText.setText(String.valueOf(adapter.getTopic().getZanCount()));
    }

    final void loadTopic() {
        if (!loading) {
            loading = true;
            loadingView.setLoading(false);
            ApiClient.getInstance().createService(TopicApi.class)
                    .getTopicDetail(topicId)
                    .enqueue(new TopicDetailLoadCallback(this));
        }
    }

    final void loadComments() {
        if (!loading) {
            loading = true;
            ApiClient.getInstance().createService(TopicApi.class)
                    .listTopicPosts(topicId, 1, adapter.getPostCount(), 30)
                    .enqueue(new TopicPostLoadMoreCallback(this));
        }
    }

    final void showErrorView() {
        if (errorView == null) {
            inflateErrorView();
        }
        // The stub is inflated only on the first call; later calls just show the view.
        errorView.setVisibility(View.VISIBLE);
    }

    final void hideErrorView() {
        if (null != errorView && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void inflateErrorView() {
        if (errorStub != null) {
            errorView = errorStub.inflate();
            final Button reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
            reloadButton.setOnClickListener(new TopicBackClickListener(this));
        }
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        // Only the delete item opens a dialog, and only while the activity is not finishing; every
        // item is reported as handled.
        if (item.getItemId() == R.id.action_delete) {
            if (!isFinishing()) {
                MaxDialog.Builder builder = new MaxDialog.Builder(this);
                builder.content(R.string.dialog_tip_delete_topic)
                        .positiveText(R.string.action_confirm)
                        .negativeText(R.string.action_cancel)
                        .callback(new TopicDeleteConfirmListener(this));
                builder.build().show();
            }
        }
        return true;
    }
}
