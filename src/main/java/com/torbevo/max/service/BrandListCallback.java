/*
 * Receives the brand list download that BrandSync.syncBrands starts. On a successful reply it
 * compares the list's modify stamp with the stored one. When they differ, it passes the list to
 * BrandSync.saveBrands for a background table rewrite and stores the new stamp. Error replies and
 * network failures reach the listener through onBrandSyncFailed.
 */
package com.torbevo.max.service;

import com.torbevo.max.model.response.BrandListResponse;
import com.torbevo.max.service.api.ApiErrorHandler;
import com.torbevo.max.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

final class BrandListCallback implements Callback<BrandListResponse> {
    final BrandSync.BrandSyncListener listener;

    BrandListCallback(BrandSync.BrandSyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Response<BrandListResponse> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            BrandListResponse body = response.body();
            if (body != null) {
                String lastModifyTime = AppPreferences.getLastBrandModifyTime();
                // Only rewrite the local brand table when the server's list has changed
                if (!body.getLast_modify_time().equalsIgnoreCase(lastModifyTime)) {
                    BrandSync.saveBrands(body.getAll_brand(), this.listener);
                    // The stamp is stored as soon as the save is queued, before the table write on
                    // the pool thread has finished.
                    AppPreferences.saveBrandListModifyTime(body.getLast_modify_time());
                }
            }
            // The sync time is recorded on every successful reply, even when the body is null or
            // the list is unchanged.
            AppPreferences.saveDbSyncTime(System.currentTimeMillis());
        } else if (this.listener != null) {
            this.listener.onBrandSyncFailed();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(ApiErrorHandler.fromThrowable(t).getError());
        if (this.listener != null) {
            this.listener.onBrandSyncFailed();
        }
    }
}
