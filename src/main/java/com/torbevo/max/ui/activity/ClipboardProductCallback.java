/*
 * Handles the server's answer for a product link taken from the clipboard. A resolved product is
 * offered in a confirm dialog, while a URL without data is handed to FetchPageTask. An
 * unsuccessful response or a null body changes nothing.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.FeedProductEntity;
import com.torbevo.max.model.response.ProductSourceResponse;
import com.torbevo.max.utils.InputUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class ClipboardProductCallback implements Callback<ProductSourceResponse> {
    final ProductLinkActivity activity;
    ClipboardProductCallback(ProductLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<ProductSourceResponse> response, Retrofit requestInfo) {
        if (response.isSuccess()) {
            ProductSourceResponse result = response.body();
            if (result != null) {
                if (result.getData() != null) {
                    FeedProductEntity entity = result.getData();
                    // If a submission is already running, the resolved product is dropped and the
                    // clipboard is left as it is.
                    if (!activity.submitting) {
                        activity.showProductDialog(entity);
                        // The clipboard item at index 0 is cleared only on the path where the
                        // dialog was shown.
                        InputUtils.clearClipboardItem(activity, 0);
                    }
                } else if (result.getUrl() != null) {
                    // The "clipboard" tag marks where the URL came from; ProductSourceCallback
                    // passes "manual" instead.
                    activity.new FetchPageTask().execute(result.getUrl(), "clipboard");
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
