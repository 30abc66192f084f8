/*
 * Handles the server's answer for a product link entered by the user. Resolved product data
 * finishes ProductLinkActivity with that data as the result, and a URL without data goes to
 * FetchPageTask. Errors go to showError with a code. The loading bar is hidden on every path,
 * including a null body.
 */
package com.torbevo.max.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.response.ProductSourceResponse;
import com.torbevo.max.service.api.ApiErrorHandler;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ProductSourceCallback implements Callback<ProductSourceResponse> {
    final ProductLinkActivity activity;
    ProductSourceCallback(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ProductSourceResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ProductSourceResponse result = response.body();
            if (result != null) {
                if (result.getData() != null) {
                    FeedProductEntity entity = result.getData();
                    Intent intent = new Intent();
                    // Uses the same key as ConfirmProductClickListener, so the caller sees one
                    // result shape from both paths.
                    intent.putExtra("param_product_data", entity);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (result.getUrl() != null) {
                    // With no data but a URL, the URL goes to FetchPageTask tagged "manual".
                    activity.new FetchPageTask().execute(result.getUrl(), "manual");
                }
            }
        } else {
            // showError receives only the error code that ApiErrorHandler parses, not a message.
            activity.showError(ApiErrorHandler.parseError(response, requestInfo).getCode());
        }
        // This runs after all branches, including after finish() is requested, because finish()
        // does not return early from this method.
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable t) {
        activity.loadingBar.setVisibility(View.GONE);
        // A transport failure carries no server code, so 0 is passed.
        activity.showError(0);
    }
}
