package com.torbevo.max.ui.activity;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbevo.max.database.BrandContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the brands matching the search box text off the main thread, then shows them in place
 * of the history. A brand shows its English name, or its Chinese name when it has none.
 */
class BrandLoadTask implements Runnable {
    final AddImageBrandTagActivity activity;

    BrandLoadTask(AddImageBrandTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String keyword = activity.searchBox.getText().toString().trim();
        final List<String> brands = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            Cursor cursor = activity.getContentResolver().query(
                    BrandContract.BrandColumns.buildUriForPath(keyword), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(BrandContract.BrandColumns.COLUMN_EN_NAME));
                    if (TextUtils.isEmpty(name)) {
                        name = cursor.getString(cursor.getColumnIndex(BrandContract.BrandColumns.COLUMN_CN_NAME));
                    }
                    if (!TextUtils.isEmpty(name)) {
                        brands.add(name);
                    }
                }
                cursor.close();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // recentBrands is the list the adapter keeps, so it is refilled in place.
                activity.recentBrands.clear();
                activity.recentBrands.addAll(brands);
                activity.brandAdapter.setData(activity.recentBrands, false);
                activity.brandAdapter.notifyDataSetChanged();
            }
        });
    }
}
