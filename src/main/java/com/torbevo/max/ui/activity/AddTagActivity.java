/*
 * Lets the user pick a tag and is started for a result under REQUEST_ADD_TAG. On creation it fills
 * a TagAdapter with the tag history from AppPreferences and requests recommended tags from the
 * server, whose reply goes to TagCollectionCallback. Typed text goes to TagSearchTextWatcher,
 * which holds an AddTagLoadRunnable, and searchTags sends keyword queries whose replies reach
 * AddTagSearchCallback. A second adapter, emptyStateAdapter, is built with TagPickListener and a
 * no-data item layout.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.SearchResultAdapter;
import com.torbevo.max.adapter.TagAdapter;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.utils.InputUtils;

public class AddTagActivity extends BaseToolbarActivity {

    public static final int REQUEST_ADD_TAG = 1;
    public static final String EXTRA_ADDED_TAGS = "added_tags";
    private ClearEditText commentInput;
    private TextView cancelView;
    RecyclerView recyclerView;
    TagAdapter tagAdapter;
    SearchResultAdapter emptyStateAdapter;
    String searchKeyword;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddTagActivity.class);
        activity.startActivityForResult(intent, REQUEST_ADD_TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tags);
        // Removes the window background drawable, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initViews();
        setupListeners();
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        commentInput = (ClearEditText) findViewById(R.id.et_comment_input);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        tagAdapter = new TagAdapter();
        // History and the recommended-tag request both start before the adapter is attached, and
        // the recommended tags arrive later, asynchronously.
        loadCachedTags();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tagAdapter);
    }

    private void setupListeners() {
        cancelView.setOnClickListener(new AddTagCloseClickListener(this));
        setupEmptyStateAdapter();
        // One runnable instance is created here and shared with the watcher.
        AddTagLoadRunnable searchRunnable = new AddTagLoadRunnable(this);
        commentInput.setOnTextChangedListener(new TagSearchTextWatcher(this, searchRunnable));
    }

    private void loadCachedTags() {
        tagAdapter.setHistoryTags(AppPreferences.getFeedTagHistory());
        loadRecommendedTags();
    }

    private void setupEmptyStateAdapter() {
        emptyStateAdapter = new SearchResultAdapter(R.layout.rv_item_no_data, new TagPickListener(this));
        emptyStateAdapter.setEndDrawable(R.drawable.camera_icon_add);
        emptyStateAdapter.setItemFormatRes(R.string.text_hit_and_add);
    }

    /**
     * Package-visible so helper classes in this package can call it; it passes the keyword and 30
     * to suggestTags, and the request runs asynchronously.
     */
    final void searchTags(String keyword) {
        ApiClient.getInstance().createService(SearchApi.class)
                .suggestTags(keyword, 30)
                .enqueue(new AddTagSearchCallback(this));
    }

    private void loadRecommendedTags() {
        ApiClient.getInstance().createService(SearchApi.class)
                .getTagCollection(2)
                .enqueue(new TagCollectionCallback(this));
    }

    /**
     * Hiding the keyboard here covers any close that goes through finish.
     */
    @Override
    public void finish() {
        InputUtils.hideKeyboard(commentInput);
        super.finish();
    }
}
