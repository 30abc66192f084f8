/*
 * Lets the user pick a brand tag. onCreate finds the views, loads stored history into a new
 * adapter, then binds cancel, search-text and item-click listeners, each given this activity. That
 * order matters because the item listener goes onto the adapter that setupList creates. History
 * holds at most five entries, newest first, is saved through TagHistoryStore, and a chosen name
 * comes back as the "label_name" extra.
 */
package com.torbevo.max.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.BrandTagAdapter;
import com.torbevo.max.data.TagHistoryStore;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.utils.ThreadPoolManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddImageBrandTagActivity extends BaseActivity {
    private static final int MAX_HISTORY_SIZE = 5;
    ClearEditText searchBox;
    BrandTagAdapter brandAdapter;
    LinkedList<String> recentBrands = new LinkedList<String>();
    private TextView cancelButton;
    private RecyclerView recyclerView;
    private List<String> brandHistory = new ArrayList<>(MAX_HISTORY_SIZE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand_tag);
        findViews();
        setupList();
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new BrandTagCancelClickListener(this));
        searchBox.setOnTextChangedListener(new BrandTagSearchTextWatcher(this));
        brandAdapter.setOnItemClickListener(new BrandClickListener(this));
    }


    /**
     * Only sets the result; the activity stays open until something calls finish.
     */
    final void returnResult(String name) {
        setResult(RESULT_OK, new Intent().putExtra("label_name", name));
    }

    /**
     * Example with [A,B,C,D,E]: adding F drops E, gives [F,A,B,C,D] and saves it. A brand already
     * in the list leaves it unchanged: the entry is not moved and nothing is saved.
     */
    final void addHistory(String brand) {
        if (!brandHistory.contains(brand)) {
            if (brandHistory.size() >= MAX_HISTORY_SIZE) {
                brandHistory.remove(brandHistory.size() - 1);
            }
            brandHistory.add(0, brand);
            TagHistoryStore.saveBrandHistory(brandHistory, this);
        }
    }

    public List<String> getHistory() {
        return TagHistoryStore.loadBrandHistory(this);
    }

    final void loadBrandTags() {
        ThreadPoolManager.getInstance().execute(new BrandLoadTask(this));
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new BrandTagAdapter(this);
        recyclerView.setAdapter(brandAdapter);
        List<String> history = getHistory();
        // With no stored history the list stays empty and the adapter is given no data.
        if (history != null) {
            brandHistory.clear();
            brandHistory.addAll(history);
            brandAdapter.setData(brandHistory, true);
        }
    }

    private void findViews() {
        searchBox = (ClearEditText) findViewById(R.id.add_lable_searcherbox_actv);
        cancelButton = (TextView) findViewById(R.id.add_label_cancel_btn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

}
