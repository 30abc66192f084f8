/*
 * Runnable that BrandSync.saveBrands runs on the thread pool. It copies each BrandEntity's fields
 * into ContentValues keyed by brand column names. Then it clears the brand table through the
 * content resolver and inserts all new rows with one bulkInsert. The listener hears
 * onBrandsUpdated only after that insert returns.
 */
package com.torbevo.max.service;

import android.content.ContentValues;

import com.torbevo.max.MaxApplication;
import com.torbevo.max.database.BrandContract;
import com.torbevo.max.model.BrandEntity;

import java.util.List;
import java.util.Vector;

final class BrandSaveTask implements Runnable {
    /**
     * Raw List whose elements are cast to BrandEntity one by one in run; an element of any other
     * type throws ClassCastException.
     */
    final List brands;
    final BrandSync.BrandSyncListener listener;

    BrandSaveTask(List brands, BrandSync.BrandSyncListener listener) {
        this.brands = brands;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Sized to the list up front, so three brands give a vector, and later an array, of
        // exactly three rows.
        Vector<ContentValues> vector = new Vector(this.brands.size());
        for (int i = 0; i < this.brands.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("brandId", ((BrandEntity)this.brands.get(i)).getBrandId());
            contentValues.put("cnName", ((BrandEntity)this.brands.get(i)).getCnName());
            contentValues.put("cnNamePinyinFirstLetter", ((BrandEntity)this.brands.get(i)).getCnNamePinyinFirstLetter());
            contentValues.put("cnNamePinyin", ((BrandEntity)this.brands.get(i)).getCnNamePinyin());
            contentValues.put("enName", ((BrandEntity)this.brands.get(i)).getEnName());
            contentValues.put("enNameShort", ((BrandEntity)this.brands.get(i)).getEnNameShort());
            contentValues.put("createTime", ((BrandEntity)this.brands.get(i)).getCreateTime());
            contentValues.put("modifyTime", ((BrandEntity)this.brands.get(i)).getModifyTime());
            contentValues.put("weight", ((BrandEntity)this.brands.get(i)).getWeight());
            contentValues.put("logo", ((BrandEntity)this.brands.get(i)).getLogo());
            vector.add(contentValues);
        }
        // An empty list skips the delete, so the stored brands are kept and the listener is not
        // called.
        if (vector.size() > 0) {
            // Replace the whole brand table with the freshly downloaded list
            MaxApplication.getInstance().getContentResolver().delete(BrandContract.BrandColumns.CONTENT_URI, null, null);
            ContentValues[] contentValuesArr = new ContentValues[vector.size()];
            vector.toArray(contentValuesArr);
            MaxApplication.getInstance().getContentResolver().bulkInsert(BrandContract.BrandColumns.CONTENT_URI, contentValuesArr);
            if (this.listener != null) {
                this.listener.onBrandsUpdated();
            }
        }
    }
}
