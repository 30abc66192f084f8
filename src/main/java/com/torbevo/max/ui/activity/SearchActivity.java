/*
 * Search screen showing hot keywords from the server and a short, persisted history of recent
 * searches. onCreate reads the tab from the intent, fills the list from saved history, requests
 * hot searches from SearchApi, and picks a search-type setup for the chosen tab. Hot keywords are
 * inserted as tags into a FlowLayout owned by HotSearchAdapter, and picked searches arrive as
 * HotSearchHolder events that move or add entries at the head of the history. The history is
 * written back to AppPreferences each time the screen stops, and the EventBus subscription lasts
 * from onCreate to onDestroy.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.HotSearchAdapter;
import com.torbevo.max.adapter.SearchTypeAdapter;
import com.torbevo.max.event.HotSearchHolder;
import com.torbevo.max.model.HotSearchEntity;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.SearchApi;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.utils.ScreenUtils;

import java.util.List;
import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    /**
     * Delay before the adapter is refreshed after the history list changes.
     */
    private static final int SEARCH_DELAY_MILLIS = 500;
    public static final String EXTRA_TAB_POSITION = "tab_position";
    public static final int TAB_ALL = 0;
    public static final int TAB_WORTH_BUY = 1;
    private int tabPosition;
    private Context context;
    private ClearEditText searchInput;
    private FlowLayout flowLayout;
    RecyclerView recyclerView;
    private TextView cancelView;
    HotSearchAdapter historyAdapter;
    SearchTypeAdapter searchTypeAdapter;

    public static void startSearch(Activity activity, int tabPosition) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_TAB_POSITION, tabPosition);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_search);
        EventBus.getDefault().register(this);
        context = this;
        initViews();
        loadHotSearch();
        initSearchTypes();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotSearchHolder holder) {
        addHistoryRecord(holder.getHotSearch());
    }

    @Override
    protected void onStop() {
        AppPreferences.saveSearchHistory(historyAdapter.getHotSearches());
        super.onStop();
    }

    //绑定控件, 布置adapter
    private void initViews() {
        // Missing extras fall back to TAB_ALL; only TAB_WORTH_BUY changes the hint and the search
        // types.
        tabPosition = getIntent().getIntExtra(EXTRA_TAB_POSITION, TAB_ALL);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        cancelView = (TextView) findViewById(R.id.tv_search_cancel);
        searchInput = (ClearEditText) findViewById(R.id.et_search_input);
        if (tabPosition == TAB_WORTH_BUY) {
            searchInput.setHint(getString(R.string.hint_worth_buy_search));
        }
        // The tag container is built in code and handed to HotSearchAdapter, which owns how it is
        // shown in the list.
        flowLayout = new FlowLayout(context);
        flowLayout.setPadding(ScreenUtils.dpToPx(15.0F),
                0,
                ScreenUtils.dpToPx(15.0F),
                0);

        cancelView.setOnClickListener(new SearchCloseClickListener(this));
        historyAdapter = new HotSearchAdapter(flowLayout, new HotSearchItemListener(this));
        historyAdapter.setLabels(
                new String[] { getString(R.string.label_search_hot_topic),
                        getString(R.string.label_search_history_record) });
        // The history starts from what AppPreferences last saved.
        historyAdapter.setHotSearches(initGestureDetector());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(historyAdapter);
    }

    private void initSearchTypes() {
        if (tabPosition == TAB_WORTH_BUY) {
            searchTypeAdapter =
                    new SearchTypeAdapter(context, new SearchSuggestionListener(this));
            // Only the worth-buy tab gets a list of types from resources; the other tab's adapter
            // uses a different listener and gets no types here.
            searchTypeAdapter.setTypes(getResources().getStringArray(R.array.search_types_worth_buy));
        } else {
            searchTypeAdapter =
                    new SearchTypeAdapter(context, new SearchHistoryListener(this));
        }
        searchInput.setOnTextChangedListener(new SearchTextWatcher(this));
    }

    private void loadHotSearch() {
        ApiClient.getInstance()
                .createService(SearchApi.class)
                .listHotSearches()
                .enqueue(new HotSearchCallback(this));
    }

    final void showHotTags(List<HotSearchEntity> hotSearches) {
        int index = 0;
        for (HotSearchEntity hotSearch : hotSearches) {
            TextView tagView =
                    (TextView) LayoutInflater.from(this)
                            .inflate(R.layout.fl_item_tag_hot_search, flowLayout, false);
            tagView.setOnClickListener(
                    new HotSearchClickListener(this, hotSearch));
            tagView.setText(hotSearch.getKeyword()
                    .trim());
            // Since index only grows while it is at most 3, the first four tags (index 0 to 3) are
            // selected and later ones are not.
            if (index <= 3) {
                tagView.setSelected(true);
                index++;
            }
            Random random = new Random();
            // Each tag goes in at a random index from 0 to the current child count, so the shown
            // order is shuffled; for example, with three children already present, the new tag
            // lands at 0, 1, 2 or 3.
            int position = random.nextInt(flowLayout.getChildCount() + 1);
            flowLayout.addView(tagView, position);
        }
    }

    //刷新现在搜索数据
    final void addHistoryRecord(HotSearchEntity hotSearch) {
        // A keyword already in the history is moved to the front as the new entry object; the
        // return right after remove ends the loop, so the list is not iterated again after being
        // changed.
        for (HotSearchEntity hs : historyAdapter.getHotSearches()) {//删除旧数据
            if (hs.getKeyword()
                    .equals(hotSearch.getKeyword())) {
                historyAdapter.getHotSearches()
                        .remove(hs);
                historyAdapter.getHotSearches()
                        .add(0, hotSearch);
                recyclerView.postDelayed(
                        new RefreshAdapterRunnable(this), SEARCH_DELAY_MILLIS);
                return;
            }
        }

        // A new keyword drops the last entry only when more than four are present, so a list of
        // five stays at five and a list of four grows to five.
        if (historyAdapter.getHotSearches()
                .size() > 4) {//增加新数据
            historyAdapter.getHotSearches()
                    .remove(historyAdapter.getHotSearches()
                            .size() - 1);
        }
        historyAdapter.getHotSearches()
                .add(0, hotSearch);
        recyclerView.postDelayed(
                new ReloadAdapterRunnable(this), SEARCH_DELAY_MILLIS);
    }

    /**
     * Returns the search history stored in AppPreferences, used to seed the adapter.
     */
    public List<HotSearchEntity> initGestureDetector() {
        return AppPreferences.getSearchHistory();
    }
}
