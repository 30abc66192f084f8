/*
 * Shows the dress categories and can preselect one; it is started for a result with request code
 * 200 and the current category id as an extra. onCreate reads that id, defaulting to -1, builds
 * the list, and calls loadCategories. loadCategories parses JSON cached in AppPreferences and
 * falls back to a request through DressCategoryApi when the cache gives no categories.
 * showCategories fills the adapter and, for a real id, selects that category and scrolls it to the
 * top.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.torbevo.max.R;
import com.torbevo.max.adapter.CategoryAdapter;
import com.torbevo.max.model.CategoryEntity;
import com.torbevo.max.model.response.DressCategoryResponse;
import com.torbevo.max.service.AppPreferences;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.DressCategoryApi;
import com.torbevo.max.utils.JsonUtils;

import java.util.List;

public class SelectCategoryActivity extends BaseToolbarActivity {
    public static final String EXTRA_CATEGORY_DC_ID = "category_dcId";
    public static final String EXTRA_CATEGORY = "category";
    public static final int REQUEST_CODE_CATEGORY = 200;
    /**
     * Used as the default when the id extra is absent, and means no category is preselected.
     */
    public static final long NO_CATEGORY_ID = -1;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * Boxed copy of the extra; showCategories unboxes it with longValue().
     */
    private Long categoryId;

    public static void start(Activity activity, long categoryId) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra(EXTRA_CATEGORY_DC_ID, categoryId);
        activity.startActivityForResult(intent, REQUEST_CODE_CATEGORY);
    }

    @Override
    boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloth_categories);
        categoryId = getIntent().getLongExtra(EXTRA_CATEGORY_DC_ID, NO_CATEGORY_ID);
        initViews();
        loadCategories();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        categoryAdapter = new CategoryAdapter(new CategorySelectListener(this));
        recyclerView.setAdapter(categoryAdapter);

    }

    private void loadCategoriesRemote(){
        // The server result is handled by DressCategoryCallback.
        ApiClient.getInstance().createService(DressCategoryApi.class).listDressCategories().enqueue(new DressCategoryCallback(this));
    }

    // Uses the cached categories when present, otherwise fetches them from the server
    final void loadCategories() {
        String categories = AppPreferences.getDressCategory();
        DressCategoryResponse result = JsonUtils.fromJson(categories, DressCategoryResponse.class);
        // A cache that fails to parse, holds a null list or holds an empty list all trigger a
        // network load.
        if(result == null || result.getCategories() == null || result.getCategories().size() == 0){
            loadCategoriesRemote();
        }else {
            showCategories(result);
        }
    }


    /**
     * Both branches set the categories and refresh the list. With a real id, the adapter selects
     * that id and the list scrolls so the selected row sits at the top with 0 offset; for example,
     * id 12 becomes the row at getSelectedPosition().
     */
    final void showCategories(DressCategoryResponse respnose) {
        List<CategoryEntity> categories = respnose.getCategories();
        if (categoryId.longValue() == NO_CATEGORY_ID) {
            categoryAdapter.setCategories(categories);
            categoryAdapter.refresh();
        } else {
            categoryAdapter.setCategories(categories);
            categoryAdapter.selectById(categoryId.longValue());
            categoryAdapter.refresh();
            layoutManager.scrollToPositionWithOffset(categoryAdapter.getSelectedPosition(), 0);
        }
    }
}
