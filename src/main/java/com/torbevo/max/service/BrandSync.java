/*
 * Entry point for brand syncing. syncBrands enqueues the brand list request with a
 * BrandListCallback, which calls back into saveBrands to write the results on a pool thread.
 * BrandSyncListener reports whether the brands were updated or the sync failed.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.BrandEntity;
import com.torbevo.max.service.api.ApiClient;
import com.torbevo.max.service.api.BrandApi;
import com.torbevo.max.utils.ThreadPoolManager;

import java.util.List;

public class BrandSync {

    public static synchronized void syncBrands(final BrandSyncListener listener) {
        ApiClient.getInstance().createService(BrandApi.class).listBrands().enqueue(new BrandListCallback(listener));
    }

    static void saveBrands(final List<BrandEntity> brandEntityList, final BrandSyncListener listener) {
        // A null list is ignored: no task runs and the listener hears nothing.
        if (brandEntityList != null) {
            ThreadPoolManager.getInstance().execute(new BrandSaveTask(brandEntityList, listener));
        }
    }

    public interface BrandSyncListener {
        void onBrandsUpdated();

        void onBrandSyncFailed();
    }

}
