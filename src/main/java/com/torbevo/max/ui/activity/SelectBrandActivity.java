/*
 * Lets the user pick a brand and is started for a result with request code 300. onCreate builds a
 * list backed by HistoryBrandAdapter with a sticky header decoration. It shows the saved history
 * from AppPreferences, starts a BrandLoadRunnable on the shared thread pool, and then creates a
 * BrandSearchAdapter. Text changes in the search box go through SearchTextChangeListener, and
 * searchBrand queries a content provider URI built from the keyword and hands the cursor to the
 * search adapter. finish closes both adapters' cursors and writes the history back to preferences.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torbevo.max.R;
import com.torbevo.max.adapter.BrandSearchAdapter;
import com.torbevo.max.adapter.HistoryBrandAdapter;
import com.torbevo.max.database.BrandContract;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.ui.widget.ClearEditText;
import com.torbevo.max.ui.widget.StickyHeaderDecoration;
import com.torbevo.max.utils.ThreadPoolManager;

import java.util.List;

public class SelectBrandActivity extends BaseActivity {
    public static final int REQUEST_CODE_BRAND = 300;
    /**
     * Result extra key under which the chosen brand name is returned to the caller.
     */
    public static final String EXTRA_BRAND_NAME = "brand_name";


    RecyclerView recyclerView;
    HistoryBrandAdapter brandAdapter;
    private ClearEditText searchInput;
    BrandSearchAdapter searchAdapter;
    StickyHeaderDecoration sectionDecoration;
    boolean searching = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectBrandActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        initGestureDetector();
        loadBrands();
        initSearch();
    }

    /**
     * Sets up the list with the history adapter and a StickyHeaderDecoration built from that same
     * adapter, so section headers follow its data. A data observer and a brand listener are
     * attached as well.
     */
    private void initGestureDetector() {
        final TextView resetView = (TextView) findViewById(R.id.tv_cancel);
        searchInput = (ClearEditText) findViewById(R.id.et_comment_input);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new HistoryBrandAdapter();
        recyclerView.setAdapter(brandAdapter);
        sectionDecoration = new StickyHeaderDecoration(brandAdapter);
        recyclerView.addItemDecoration(sectionDecoration);

        brandAdapter.registerAdapterDataObserver(new BrandAdapterObserver(this));

        brandAdapter.setListener(new HistoryBrandListener(this));

        // The cancel view is checked for null before a listener is attached to it.
        if (resetView != null) {
            resetView.setOnClickListener(new CancelClickListener(this));
        }
        // HideKeyboardScrollListener is attached so that scrolling the list can dismiss the
        // keyboard through hideKeyboard.
        recyclerView.addOnScrollListener(new HideKeyboardScrollListener(this));

    }

    @Override
    protected void onDestroy() {
        // Removes the scroll listener added in initGestureDetector before the activity is torn
        // down.
        recyclerView.clearOnScrollListeners();
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard attached to the given view's window, with no extra flags.
     */
    final void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void finish() {
        if(brandAdapter.getCursor() != null){
            brandAdapter.getCursor().close();
        }
        if(searchAdapter.getCursor() != null){
            searchAdapter.getCursor().close();
        }
        saveBrands();
        super.finish();
    }

    private void saveBrands() {
        AppPreferences.saveTagBrandHistory(brandAdapter.getHistory());
    }


    /**
     * Shows saved history at once when preferences hold any, and skips this when they return null.
     * The brand data itself is then loaded off the main thread by BrandLoadRunnable.
     */
    final void loadBrands(){
        List<String> history = AppPreferences.getTagBrandHistory();
        if(history != null){
            brandAdapter.setHistory(history);
            brandAdapter.refresh();
        }
        ThreadPoolManager.getInstance().execute(new BrandLoadRunnable(this));
    }

    private void initSearch() {
        searchAdapter = new BrandSearchAdapter();
        searchAdapter.setBrandListener(new BrandSelectListener(this));
        searchInput.setOnTextChangedListener(new SearchTextChangeListener(this));
    }

    /**
     * A null or empty keyword leaves the search adapter untouched, so earlier results stay.
     * Otherwise the query runs synchronously on the calling thread, with null projection and
     * selection, against a URI whose path is the keyword.
     */
    final void searchBrand(String keyword){
        if(!TextUtils.isEmpty(keyword)) {
            searchAdapter.setSearchKeyword(keyword);
            Uri contentUri = BrandContract.BrandColumns.buildUriForPath(keyword);
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            searchAdapter.setCursor(cursor);
            searchAdapter.refresh();
        }
    }
}
